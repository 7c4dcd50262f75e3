/*
 * Binds the views of a BookSortListActivity layout into the activity's fields and routes clicks on
 * the expand text view to the activity's onViewClicked. The constructor finds each view by id in
 * the given source view and checks it against the field's type. unbind reverses all of this, and a
 * second call throws. The expand view is also kept in a field of its own, so unbind can still
 * remove its click listener after the activity reference has been dropped.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrobex.view.NavigationView;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.view.DollGridView;
import jb.activity.mbook.ui.widget.GGTopView;

public class BookSortListActivity_ViewBinding implements Unbinder {
    private BookSortListActivity activity;

    /**
     * Kept so unbind can take the click listener off the expand view.
     */
    private View expandView;

    @UiThread
    public BookSortListActivity_ViewBinding(final BookSortListActivity activity,
            View source) {
        this.activity = activity;

        activity.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", GGTopView.class);
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        activity.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
        activity.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", DollGridView.class);
        View view;
        // The view is fetched untyped first because it serves both as the tvExpand field and as
        // the click target. The raw View is then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
        activity.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        expandView = view;
        // ButterKnife's debouncing listener keeps rapid repeated taps from all reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSortListActivity target = this.activity;
        // The activity reference is cleared right after this check, so only the first unbind gets
        // past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mTopView = null;
        target.mViewPager = null;
        target.navigationView = null;
        target.gridview = null;
        target.tvExpand = null;
        target.gridLayout = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        expandView.setOnClickListener(null);
        expandView = null;
    }
}
