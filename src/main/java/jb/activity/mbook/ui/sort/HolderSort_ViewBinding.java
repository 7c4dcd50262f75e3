/*
 * Assigns each of HolderSort's ten annotated view fields from the item view by id, checking each
 * view's type, and unbind nulls them all. The binding keeps the holder only until unbind, and a
 * second unbind throws.
 */
package jb.activity.mbook.ui.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderSort_ViewBinding implements Unbinder {
    private HolderSort holder;

    @UiThread
    public HolderSort_ViewBinding(HolderSort holder, View source) {
        this.holder = holder;

        // ButterKnife's lookup fails with an error naming the quoted field if the id is missing
        // from the item layout or the view has another type.
        holder.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_name, "field 'tvBookName'", TextView.class);
        holder.tv_feed_book_content = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_content, "field 'tv_feed_book_content'", TextView.class);
        holder.tv_feed_book_author = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_author, "field 'tv_feed_book_author'", TextView.class);
        holder.tv_feed_book_sort = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_sort, "field 'tv_feed_book_sort'", TextView.class);
        holder.tv_feed_book_tag = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_tag, "field 'tv_feed_book_tag'", TextView.class);
        holder.tv_feed_book_wordcount = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_wordcount, "field 'tv_feed_book_wordcount'", TextView.class);
        holder.iv_feed_book_cover = Utils.findRequiredViewAsType(source, R.id.iv_feed_book_cover, "field 'iv_feed_book_cover'", ImageView.class);
        holder.ivListenFlag = Utils.findRequiredViewAsType(source, R.id.iv_listen_flag, "field 'ivListenFlag'", ImageView.class);
        holder.tvFeedBookSpeak = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_speak, "field 'tvFeedBookSpeak'", TextView.class);
        holder.ivListenFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_listen_flag1, "field 'ivListenFlag1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HolderSort target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is cleared before the fields, so any later unbind hits the check
        // above.
        this.holder = null;

        // Nulling the fields leaves the holder with no references to the row's views.
        target.tvBookName = null;
        target.tv_feed_book_content = null;
        target.tv_feed_book_author = null;
        target.tv_feed_book_sort = null;
        target.tv_feed_book_tag = null;
        target.tv_feed_book_wordcount = null;
        target.iv_feed_book_cover = null;
        target.ivListenFlag = null;
        target.tvFeedBookSpeak = null;
        target.ivListenFlag1 = null;
    }
}
