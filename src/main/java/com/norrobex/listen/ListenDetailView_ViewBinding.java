/*
 * Connects ListenDetailView's annotated fields to the views found under a source view and routes
 * taps on the author text and the two buttons to onViewClick through debouncing listeners. The
 * constructor looks up each view by id and fails with the quoted field description when a view is
 * missing or has the wrong type. unbind then clears every field and listener so the target can be
 * released, and it may run only once per binding.
 */
package com.norrobex.listen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrobex.view.LabelWrapLayout;
import com.norrobex.view.NetFailShowView;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.ExandableTextView;

public class ListenDetailView_ViewBinding implements Unbinder {
  private ListenDetailView target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View authorView;

  private View addShelfView;

  private View readView;

  /**
   * Must run on the UI thread. ButterKnife.bind(this) in ListenDetailView reaches it with the view
   * as both target and source, so every id must be present in the inflated layout.
   */
  @UiThread
  public ListenDetailView_ViewBinding(final ListenDetailView target, View source) {
    this.target = target;

    View view;
    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
    target.ivBookTypeTagLeft = Utils.findRequiredViewAsType(source, R.id.iv_book_type_tag_left, "field 'ivBookTypeTagLeft'", ImageView.class);
    target.ivBookTypeTagRight = Utils.findRequiredViewAsType(source, R.id.iv_book_type_tag_right, "field 'ivBookTypeTagRight'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    // Clickable views use findRequiredView and then castView, so the raw View can be stored for
    // unbinding while the field receives the typed reference.
    view = Utils.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor' and method 'onViewClick'");
    target.tvBookAuthor = Utils.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    authorView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // rapid double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvBookSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_book_speaker, "field 'tvBookSpeaker'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_shelf, "field 'btnAddShelf' and method 'onViewClick'");
    target.btnAddShelf = Utils.castView(view, R.id.btn_add_shelf, "field 'btnAddShelf'", Button.class);
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onViewClick'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", Button.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etvBookDetail = Utils.findRequiredViewAsType(source, R.id.etv_book_detail, "field 'etvBookDetail'", ExandableTextView.class);
    target.groupLabels = Utils.findRequiredViewAsType(source, R.id.group_labels, "field 'groupLabels'", LabelWrapLayout.class);
    target.llRecommendBooks = Utils.findRequiredViewAsType(source, R.id.ll_recommend_books, "field 'llRecommendBooks'", LinearLayout.class);
    target.llRecommendList = Utils.findRequiredViewAsType(source, R.id.ll_recommend_list, "field 'llRecommendList'", LinearLayout.class);
    target.netFailShowView = Utils.findRequiredViewAsType(source, R.id.netFailView, "field 'netFailShowView'", NetFailShowView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  /**
   * Throws on a second call because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ListenDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookCover = null;
    target.ivBookTypeTagLeft = null;
    target.ivBookTypeTagRight = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvBookSpeaker = null;
    target.tvBookPrice = null;
    target.tvBookStatus = null;
    target.btnAddShelf = null;
    target.btnRead = null;
    target.etvBookDetail = null;
    target.groupLabels = null;
    target.llRecommendBooks = null;
    target.llRecommendList = null;
    target.netFailShowView = null;
    target.llLabel = null;

    // Listeners are removed through the kept views rather than the target's fields, which are
    // already null at this point.
    authorView.setOnClickListener(null);
    authorView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
    readView.setOnClickListener(null);
    readView = null;
  }
}
