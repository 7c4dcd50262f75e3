/*
 * Binds the view with id dl_layout into BookMainActivity.drawerLayout and clears it again on
 * unbind. ButterKnife creates it during bind in the base onCreate; unbind drops the target, so a
 * second unbind throws.
 */
package jb.activity.mbook.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class BookMainActivity_ViewBinding implements Unbinder {

    private BookMainActivity target;

    @UiThread
    public BookMainActivity_ViewBinding(BookMainActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a DrawerLayout.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
    }
}
