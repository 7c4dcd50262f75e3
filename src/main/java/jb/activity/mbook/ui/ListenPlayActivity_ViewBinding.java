/*
 * Wires ListenPlayActivity's fields to views in its layout and routes taps on eight clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id,
 * failing if one is missing or of the wrong type, and remembers the clickable views in its own
 * fields. unbind reverses this: it nulls every activity field, then detaches the click listeners
 * through those remembered views.
 */
package jb.activity.mbook.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrobex.introduction.ScrollViewExt;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class ListenPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
   */
  private ListenPlayActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewIvPlayAdd;
  private View viewIvPlayLoad;
  private View viewIvPlayDetail;
  private View viewIvPlayList;
  private View viewButtonPrevious;
  private View viewButtonPlay;
  private View viewButtonSpeed;
  private View viewButtonNext;

  @UiThread
  public ListenPlayActivity_ViewBinding(final ListenPlayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup and its cast.
    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topView'", GGTopView.class);
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    // findRequiredView only locates the view; the cast that follows checks that it is an
    // ImageView, so the same object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_play_add, "field 'ivPlayAdd' and method 'onViewClicked'");
    target.ivPlayAdd = Utils.castView(view, R.id.iv_play_add, "field 'ivPlayAdd'", ImageView.class);
    viewIvPlayAdd = view;
    // The debouncing listener drops taps that follow the first one before the main thread has run
    // again, so a quick double tap reaches onViewClicked once; the handler receives the tapped
    // view to tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_load, "field 'ivPlayLoad' and method 'onViewClicked'");
    target.ivPlayLoad = Utils.castView(view, R.id.iv_play_load, "field 'ivPlayLoad'", ImageView.class);
    viewIvPlayLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_detail, "field 'ivPlayDetail' and method 'onViewClicked'");
    target.ivPlayDetail = Utils.castView(view, R.id.iv_play_detail, "field 'ivPlayDetail'", ImageView.class);
    viewIvPlayDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "field 'ivPlayList' and method 'onViewClicked'");
    target.ivPlayList = Utils.castView(view, R.id.iv_play_list, "field 'ivPlayList'", ImageView.class);
    viewIvPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get no click routing from this binding.
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_previous, "field 'buttonPrevious' and method 'onViewClicked'");
    target.buttonPrevious = Utils.castView(view, R.id.button_previous, "field 'buttonPrevious'", ImageButton.class);
    viewButtonPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buttonRewind sits among the transport buttons but, unlike them, gets no listener here, so
    // taps on it never reach onViewClicked through this binding.
    target.buttonRewind = Utils.findRequiredViewAsType(source, R.id.button_rewind, "field 'buttonRewind'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onViewClicked'");
    target.buttonPlay = Utils.castView(view, R.id.button_play, "field 'buttonPlay'", ImageButton.class);
    viewButtonPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar is only bound; nothing in this binding updates it.
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_speed, "field 'buttonSpeed' and method 'onViewClicked'");
    target.buttonSpeed = Utils.castView(view, R.id.button_speed, "field 'buttonSpeed'", ImageButton.class);
    viewButtonSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", ImageButton.class);
    viewButtonNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    // The typed lookup fails if the view under this id is not a ScrollViewExt.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", ScrollViewExt.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before any other step, so a second call
    // hits the check below and throws instead of nulling twice.
    ListenPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view hierarchy once unbound.
    target.topView = null;
    target.ivBookCover = null;
    target.tvChapterName = null;
    target.tvAuthorName = null;
    target.tvBookName = null;
    target.ivPlayAdd = null;
    target.ivPlayLoad = null;
    target.ivPlayDetail = null;
    target.ivPlayList = null;
    target.iconLayout = null;
    target.seekbar = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.buttonPrevious = null;
    target.buttonRewind = null;
    target.buttonPlay = null;
    target.playProgress = null;
    target.buttonSpeed = null;
    target.buttonNext = null;
    target.addLayout = null;
    target.scrollContainer = null;
    target.tvTitle = null;

    // Each listener is removed before its reference is dropped; these views must still be non-null
    // here, so unbind relies on the constructor having completed.
    viewIvPlayAdd.setOnClickListener(null);
    viewIvPlayAdd = null;
    viewIvPlayLoad.setOnClickListener(null);
    viewIvPlayLoad = null;
    viewIvPlayDetail.setOnClickListener(null);
    viewIvPlayDetail = null;
    viewIvPlayList.setOnClickListener(null);
    viewIvPlayList = null;
    viewButtonPrevious.setOnClickListener(null);
    viewButtonPrevious = null;
    viewButtonPlay.setOnClickListener(null);
    viewButtonPlay = null;
    viewButtonSpeed.setOnClickListener(null);
    viewButtonSpeed = null;
    viewButtonNext.setOnClickListener(null);
    viewButtonNext = null;
  }
}
