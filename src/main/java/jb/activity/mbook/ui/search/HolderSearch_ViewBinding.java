/*
 * Generated ButterKnife binding for HolderSearch. The constructor finds each of the ten annotated
 * views under source by id, casts it to the declared type and assigns it to the matching holder
 * field. unbind() sets those fields to null and drops the holder reference. Because the fields are
 * filled only here, bindData can use them only after this constructor has run on the given item
 * view.
 */
package jb.activity.mbook.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderSearch_ViewBinding implements Unbinder {
  private HolderSearch target;

  @UiThread
  public HolderSearch_ViewBinding(HolderSearch target, View source) {
    this.target = target;

    // Each lookup carries the field name for its error message. A missing id or a view of the
    // wrong type makes the whole binding fail at construction.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_name, "field 'tvBookName'", TextView.class);
    target.tv_feed_book_content = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_content, "field 'tv_feed_book_content'", TextView.class);
    target.tv_feed_book_author = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_author, "field 'tv_feed_book_author'", TextView.class);
    target.tv_feed_book_sort = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_sort, "field 'tv_feed_book_sort'", TextView.class);
    target.tv_feed_book_tag = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_tag, "field 'tv_feed_book_tag'", TextView.class);
    target.tv_feed_book_wordcount = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_wordcount, "field 'tv_feed_book_wordcount'", TextView.class);
    target.iv_feed_book_cover = Utils.findRequiredViewAsType(source, R.id.iv_feed_book_cover, "field 'iv_feed_book_cover'", ImageView.class);
    target.ivListenFlag = Utils.findRequiredViewAsType(source, R.id.iv_listen_flag, "field 'ivListenFlag'", ImageView.class);
    target.tvFeedBookSpeak = Utils.findRequiredViewAsType(source, R.id.tv_feed_book_speak, "field 'tvFeedBookSpeak'", TextView.class);
    target.ivListenFlag1 = Utils.findRequiredViewAsType(source, R.id.iv_listen_flag1, "field 'ivListenFlag1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderSearch target = this.target;
    // target doubles as the bound flag, so unbind() works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
