/*
 * Finds the list view by id in the source view, checks its type and stores it in the fragment's
 * rv_book_list field. unbind nulls that field again.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;

public class BookSortListChildFragment_ViewBinding implements Unbinder {
    private BookSortListChildFragment fragment;

    @UiThread
    public BookSortListChildFragment_ViewBinding(BookSortListChildFragment fragment,
            View source) {
        this.fragment = fragment;

        fragment.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSortListChildFragment target = this.fragment;
        // The fragment reference is dropped just below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.rv_book_list = null;
    }
}
