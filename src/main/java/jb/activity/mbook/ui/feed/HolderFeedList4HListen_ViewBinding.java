/*
 * Binds the holder's title and content-container fields to views found by id under source, and
 * clears them on unbind. Each lookup fails with an error that names the field if the view is
 * missing or has the wrong type. unbind works once; a second call throws because the first one
 * nulls target.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderFeedList4HListen_ViewBinding implements Unbinder {
    private HolderFeedList4HListen target;

    @UiThread
    public HolderFeedList4HListen_ViewBinding(HolderFeedList4HListen target, View source) {
        this.target = target;

        target.tv_feed_item3h_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_item3h_list_title, "field 'tv_feed_item3h_title'", TextView.class);
        target.ll_book_content = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'll_book_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HolderFeedList4HListen target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_feed_item3h_title = null;
        target.ll_book_content = null;
    }
}
