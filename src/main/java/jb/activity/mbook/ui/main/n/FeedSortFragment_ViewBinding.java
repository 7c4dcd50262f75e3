/*
 * Looks up the section container and top bar of `FeedSortFragment` by id, and nulls both on
 * `unbind`. It implements `Unbinder` directly, with no base binding to call.
 */
package jb.activity.mbook.ui.main.n;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.GGTopView;

public class FeedSortFragment_ViewBinding implements Unbinder {
    /**
     * Kept only until `unbind`, which sets it to null.
     */
    private FeedSortFragment target;


    @UiThread
    public FeedSortFragment_ViewBinding(FeedSortFragment target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing or the view has the wrong type, and the
        // error names the field.
        target.ll_sort_content = Utils.findRequiredViewAsType(source, R.id.ll_sort_content, "field 'll_sort_content'", LinearLayout.class);
        target.mTopview = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopview'", GGTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedSortFragment target = this.target;
        // Guards against a second `unbind`: the first call nulls `target`, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_sort_content = null;
        target.mTopview = null;

    }
}
