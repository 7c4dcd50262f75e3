/*
 * Connects FeedSearchActivity's four view fields to the views with matching ids under source,
 * after the base class binds its own. findRequiredViewAsType throws when a view is missing or of
 * another type. unbind nulls these fields and then calls the base unbind.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.widget.xrecyclerview.XRecyclerView;

public class FeedSearchActivity_ViewBinding extends BaseFeedActivity_ViewBinding {
  private FeedSearchActivity target;


  @UiThread
  public FeedSearchActivity_ViewBinding(FeedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_search_content = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rv_search_content'", XRecyclerView.class);
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.fl_key_word_panel = Utils.findRequiredViewAsType(source, R.id.fl_key_word_panel, "field 'fl_key_word_panel'", FrameLayout.class);
    target.lv_key_word_panel = Utils.findRequiredViewAsType(source, R.id.lv_key_word_panel, "field 'lv_key_word_panel'", ListView.class);
  }

  @Override
  public void unbind() {
    FeedSearchActivity target = this.target;
    // Bindings can be cleared only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_search_content = null;
    target.ll_search_content = null;
    target.fl_key_word_panel = null;
    target.lv_key_word_panel = null;

    super.unbind();
  }
}
