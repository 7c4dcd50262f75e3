/*
 * Connects FragmentTabAdapter to the tab bar view through ButterKnife. For each of the five tabs
 * it finds the clickable layout, its icon and its label in the source view and stores them on the
 * adapter, throwing if any view is missing or of the wrong type. Each layout gets its own
 * debounced listener that passes the clicked view to onViewClick, where the view's id picks the
 * tab. The layouts are also kept in private fields so that unbind can remove those listeners after
 * nulling the adapter's view fields. unbind works once and throws on a second call.
 */
package jb.activity.mbook.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class FragmentTabAdapter_ViewBinding implements Unbinder {
  private FragmentTabAdapter target;

  /**
   * There is one field per clickable layout. These five are the only views given listeners here,
   * and unbind clears exactly these.
   */
  private View shelfLyView;

  private View recommendLyView;

  private View listenLyView;

  private View classifyLyView;

  private View accountLyView;

  @UiThread
  public FragmentTabAdapter_ViewBinding(final FragmentTabAdapter target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.bookstore_llyt_shelf, "field 'mShelfLy' and method 'onViewClick'");
    target.mShelfLy = Utils.castView(view, R.id.bookstore_llyt_shelf, "field 'mShelfLy'", LinearLayout.class);
    shelfLyView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so quick repeated taps reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClick can tell tabs apart by id; all five
        // listeners call the same method.
        target.onViewClick(v);
      }
    });
    target.mShelfIv = Utils.findRequiredViewAsType(source, R.id.bookstore_iv_shelf, "field 'mShelfIv'", ImageView.class);
    target.mShelfView = Utils.findRequiredViewAsType(source, R.id.bookstore_tv_shelf, "field 'mShelfView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookstore_llyt_recommend, "field 'mRecommendLy' and method 'onViewClick'");
    target.mRecommendLy = Utils.castView(view, R.id.bookstore_llyt_recommend, "field 'mRecommendLy'", LinearLayout.class);
    recommendLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRecommendIv = Utils.findRequiredViewAsType(source, R.id.bookstore_iv_recommend, "field 'mRecommendIv'", ImageView.class);
    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.bookstore_tv_recommend, "field 'mRecommendView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookstore_llyt_listen, "field 'mListenLy' and method 'onViewClick'");
    target.mListenLy = Utils.castView(view, R.id.bookstore_llyt_listen, "field 'mListenLy'", LinearLayout.class);
    listenLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mListenIv = Utils.findRequiredViewAsType(source, R.id.bookstore_iv_listen, "field 'mListenIv'", ImageView.class);
    target.mListenView = Utils.findRequiredViewAsType(source, R.id.bookstore_tv_listen, "field 'mListenView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookstore_llyt_classify, "field 'mClassifyLy' and method 'onViewClick'");
    target.mClassifyLy = Utils.castView(view, R.id.bookstore_llyt_classify, "field 'mClassifyLy'", LinearLayout.class);
    classifyLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.bookstore_iv_classify, "field 'mClassifyIv'", ImageView.class);
    target.mClassifyView = Utils.findRequiredViewAsType(source, R.id.bookstore_tv_classify, "field 'mClassifyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookstore_llyt_account, "field 'mAccountLy' and method 'onViewClick'");
    target.mAccountLy = Utils.castView(view, R.id.bookstore_llyt_account, "field 'mAccountLy'", LinearLayout.class);
    accountLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mAccountIv = Utils.findRequiredViewAsType(source, R.id.bookstore_iv_account, "field 'mAccountIv'", ImageView.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.bookstore_tv_account, "field 'mAccountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabAdapter target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, adapter methods that touch them, such as setCurrentTab, throw
    // NullPointerException.
    target.mShelfLy = null;
    target.mShelfIv = null;
    target.mShelfView = null;
    target.mRecommendLy = null;
    target.mRecommendIv = null;
    target.mRecommendView = null;
    target.mListenLy = null;
    target.mListenIv = null;
    target.mListenView = null;
    target.mClassifyLy = null;
    target.mClassifyIv = null;
    target.mClassifyView = null;
    target.mAccountLy = null;
    target.mAccountIv = null;
    target.mAccountView = null;

    // Listeners are removed through the views kept in this class, because the adapter's matching
    // fields have just been nulled.
    shelfLyView.setOnClickListener(null);
    shelfLyView = null;
    recommendLyView.setOnClickListener(null);
    recommendLyView = null;
    listenLyView.setOnClickListener(null);
    listenLyView = null;
    classifyLyView.setOnClickListener(null);
    classifyLyView = null;
    accountLyView.setOnClickListener(null);
    accountLyView = null;
  }
}
