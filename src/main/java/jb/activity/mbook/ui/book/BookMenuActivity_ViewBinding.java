/*
 * Connects BookMenuActivity's @BindView fields to the views in its layout, and clears them again
 * on unbind. The constructor looks up each view by id, and unbind sets every field back to null.
 */
package jb.activity.mbook.ui.book;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrobex.view.TopView;

import jb.activity.mbook.R;

public class BookMenuActivity_ViewBinding implements Unbinder {
  private BookMenuActivity target;

  @UiThread
  public BookMenuActivity_ViewBinding(BookMenuActivity target, View source) {
    this.target = target;

    target.topview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'topview'", TopView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.updateToTextView = Utils.findRequiredViewAsType(source, R.id.updatechapter, "field 'updateToTextView'", TextView.class);
    target.updateTimeText = Utils.findRequiredViewAsType(source, R.id.updatetime, "field 'updateTimeText'", TextView.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'orderText'", TextView.class);
    target.updateRelativeExp = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'updateRelativeExp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.listView = null;
    target.updateToTextView = null;
    target.updateTimeText = null;
    target.orderText = null;
    target.updateRelativeExp = null;
  }
}
