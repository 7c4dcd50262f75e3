/*
 * Connects all fourteen view fields of the message holder to views in the source layout by id, and
 * unbind releases them. The constructor fails on the first missing or mistyped view, so the layout
 * must contain every listed id with a matching type. unbind can run only once; after that target
 * is null and another call throws IllegalStateException.
 */
package jb.activity.mbook.ui.feed.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jb.activity.mbook.R;

public class HolderMessage_ViewBinding implements Unbinder {
  private HolderMessage target;

  @UiThread
  public HolderMessage_ViewBinding(HolderMessage target, View source) {
    this.target = target;

    // Each lookup checks the view's class against the given type. Changing a view's kind in the
    // layout therefore means changing the field type and this call together.
    target.ivMsgTopicUser = Utils.findRequiredViewAsType(source, R.id.iv_msg_topic_user, "field 'ivMsgTopicUser'", ImageView.class);
    target.ivMsgUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_msg_user_level, "field 'ivMsgUserLevel'", TextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.tvMsgTopicUname = Utils.findRequiredViewAsType(source, R.id.tv_msg_topic_uname, "field 'tvMsgTopicUname'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.tvCurrentComment = Utils.findRequiredViewAsType(source, R.id.tv_current_comment, "field 'tvCurrentComment'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.ivMsgTopicComment = Utils.findRequiredViewAsType(source, R.id.iv_msg_topic_comment, "field 'ivMsgTopicComment'", ImageView.class);
    target.tvMsgTopicComment = Utils.findRequiredViewAsType(source, R.id.tv_msg_topic_comment, "field 'tvMsgTopicComment'", TextView.class);
    target.loItemComment = Utils.findRequiredViewAsType(source, R.id.lo_item_comment, "field 'loItemComment'", RelativeLayout.class);
    target.loMsgBottom = Utils.findRequiredViewAsType(source, R.id.lo_msg_bottom, "field 'loMsgBottom'", RelativeLayout.class);
    target.loHotTopic = Utils.findRequiredViewAsType(source, R.id.lo_hot_topic, "field 'loHotTopic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolderMessage target = this.target;
    // Copying target to a local before nulling the field lets the lines below clear the holder's
    // fields after the binding itself has let go of the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views, so any later use of them in
    // the holder would throw NullPointerException.
    target.ivMsgTopicUser = null;
    target.ivMsgUserLevel = null;
    target.rlMsg = null;
    target.tvMsgTopicUname = null;
    target.deleteIv = null;
    target.tvCurrentComment = null;
    target.relativeLayout = null;
    target.rlContent = null;
    target.tvMsgDate = null;
    target.ivMsgTopicComment = null;
    target.tvMsgTopicComment = null;
    target.loItemComment = null;
    target.loMsgBottom = null;
    target.loHotTopic = null;
  }
}
