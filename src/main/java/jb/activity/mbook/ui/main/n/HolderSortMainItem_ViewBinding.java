/*
 * Generated ButterKnife binding that assigns the heading TextView and the row LinearLayout found
 * under source to the holder's fields, and sets them back to null on unbind().
 */
package jb.activity.mbook.ui.main.n;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderSortMainItem_ViewBinding implements Unbinder {
  private HolderSortMainItem target;

  @UiThread
  public HolderSortMainItem_ViewBinding(HolderSortMainItem target, View source) {
    this.target = target;

    target.tv_sort_main_title = Utils.findRequiredViewAsType(source, R.id.tv_sort_main_title, "field 'tv_sort_main_title'", TextView.class);
    target.ll_sort_content_item = Utils.findRequiredViewAsType(source, R.id.ll_sort_content_item, "field 'll_sort_content_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderSortMainItem target = this.target;
    // The holder reference doubles as the bound flag, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sort_main_title = null;
    target.ll_sort_content_item = null;
  }
}
