/*
 * Binds a HolderFeedTagsR to its layout: the constructor looks up two row containers and five
 * label TextViews in the source view and stores them in the holder's fields. A debounced click on
 * any label is sent to the holder's onViewClick. The label views are also kept in this object's
 * own fields so that unbind can detach those listeners later. unbind may run only once: it clears
 * the holder's fields and the listeners, and a second call throws.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedTagsR_ViewBinding implements Unbinder {
  private HolderFeedTagsR target;

  /**
   * viewLabel1 to viewLabel5 keep the label views after binding, because unbind needs them to
   * remove the click listeners once the holder's fields are nulled.
   */
  private View viewLabel1;

  private View viewLabel2;

  private View viewLabel3;

  private View viewLabel4;

  private View viewLabel5;

  @UiThread
  public HolderFeedTagsR_ViewBinding(final HolderFeedTagsR target, View source) {
    this.target = target;

    View view;
    target.ll_feed_label_line1 = Utils.findRequiredView(source, R.id.ll_feed_label_line1, "field 'll_feed_label_line1'");
    target.ll_feed_label_line2 = Utils.findRequiredView(source, R.id.ll_feed_label_line2, "field 'll_feed_label_line2'");
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent, and castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_feed_label1, "field 'tv_feed_label1' and method 'onViewClick'");
    target.tv_feed_label1 = Utils.castView(view, R.id.tv_feed_label1, "field 'tv_feed_label1'", TextView.class);
    viewLabel1 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled.
    // All five labels call the same onViewClick, which gets the clicked view so it can tell the
    // labels apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_label2, "field 'tv_feed_label2' and method 'onViewClick'");
    target.tv_feed_label2 = Utils.castView(view, R.id.tv_feed_label2, "field 'tv_feed_label2'", TextView.class);
    viewLabel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_label3, "field 'tv_feed_label3' and method 'onViewClick'");
    target.tv_feed_label3 = Utils.castView(view, R.id.tv_feed_label3, "field 'tv_feed_label3'", TextView.class);
    viewLabel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_label4, "field 'tv_feed_label4' and method 'onViewClick'");
    target.tv_feed_label4 = Utils.castView(view, R.id.tv_feed_label4, "field 'tv_feed_label4'", TextView.class);
    viewLabel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_label5, "field 'tv_feed_label5' and method 'onViewClick'");
    target.tv_feed_label5 = Utils.castView(view, R.id.tv_feed_label5, "field 'tv_feed_label5'", TextView.class);
    viewLabel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderFeedTagsR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.ll_feed_label_line1 = null;
    target.ll_feed_label_line2 = null;
    target.tv_feed_label1 = null;
    target.tv_feed_label2 = null;
    target.tv_feed_label3 = null;
    target.tv_feed_label4 = null;
    target.tv_feed_label5 = null;

    // Each listener captures the holder, so removing it stops the label view from keeping the
    // holder reachable.
    viewLabel1.setOnClickListener(null);
    viewLabel1 = null;
    viewLabel2.setOnClickListener(null);
    viewLabel2 = null;
    viewLabel3.setOnClickListener(null);
    viewLabel3 = null;
    viewLabel4.setOnClickListener(null);
    viewLabel4 = null;
    viewLabel5.setOnClickListener(null);
    viewLabel5 = null;
  }
}
