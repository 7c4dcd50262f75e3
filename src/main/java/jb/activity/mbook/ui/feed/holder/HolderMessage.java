/*
 * Binds a MsgCommentBean to a message list item. Its title, content and submit time go into three
 * text views, and tapping the comment area opens the recharge activity on a page URL built by
 * RequestImpl.buildUrl.
 */
package jb.activity.mbook.ui.feed.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrobex.recharge.RechargeActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.MsgCommentBean;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.ui.feed.BaseFeedHolder;

public class HolderMessage extends BaseFeedHolder<MsgCommentBean> {
    @BindView(R.id.iv_msg_topic_user)
    ImageView ivMsgTopicUser;
    @BindView(R.id.iv_msg_user_level)
    TextView ivMsgUserLevel;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.tv_msg_topic_uname)
    TextView tvMsgTopicUname;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.tv_current_comment)
    TextView tvCurrentComment;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @BindView(R.id.iv_msg_topic_comment)
    ImageView ivMsgTopicComment;
    @BindView(R.id.tv_msg_topic_comment)
    TextView tvMsgTopicComment;
    @BindView(R.id.lo_item_comment)
    RelativeLayout loItemComment;
    @BindView(R.id.lo_msg_bottom)
    RelativeLayout loMsgBottom;
    @BindView(R.id.lo_hot_topic)
    RelativeLayout loHotTopic;

    public HolderMessage(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bind(MsgCommentBean data) {
        super.bind(data);
        tvMsgTopicUname.setText(data.title);
        tvCurrentComment.setText(data.content);
        tvMsgDate.setText(data.submitTime);
        // Each bind sets a new listener that replaces the previous one, so a recycled holder does
        // not stack listeners. The page that opens does not depend on data.
        loItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is fixed, so every message opens the same page.
                RechargeActivity.open(activity, RequestImpl.buildUrl("http://info.example/webApp/activity/1807findBug/index.html"));
            }
        });
    }
}
