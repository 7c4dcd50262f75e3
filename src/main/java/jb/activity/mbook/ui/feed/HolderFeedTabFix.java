/*
 * Fills two fixed image slots, left and right, from the first two detail entries. A tap on either
 * image goes to RedirectHelper with that entry's redirect. bindData keeps the list in details, and
 * onViewClick picks entry 0 or 1 by the id of the tapped view.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderFeedTabFix extends BaseFeedHolder<FeedDataBean> {
    List<FeedDataBean.DetailDataBean> details;
    @BindView(R.id.iv_tab_fix_2_left)
    ImageView ivLeft;
    @BindView(R.id.iv_tab_fix_2_right)
    ImageView ivRight;

    public HolderFeedTabFix(Activity placedAt, View itemView) {
        super(placedAt, itemView);
    }


    @Override
    public void bindData(FeedDataBean data) {
        details = data.getDetailData();
        // A null or empty list returns without loading anything, but it is still stored, so later
        // taps do nothing. Entries after the second are ignored.
        if (details == null || details.size() == 0) return;

        if (details.size() >= 1) {
            FeedDataBean.DetailDataBean dataBean = details.get(0);
            Glide
                    .with(activity)
                    .load(dataBean.getImageUrl())
                    .into(ivLeft);
        }

        // With only one entry, the right image keeps whatever it showed before.
        if (details.size() >= 2) {
            FeedDataBean.DetailDataBean dataBean = details.get(1);
            Glide
                    .with(activity)
                    .load(dataBean.getImageUrl())
                    .into(ivRight);
        }
    }

    @OnClick
    public void onViewClick(View v) {
        FeedDataBean.DetailDataBean data = null;
        if (details == null) return;
        // The view id selects the entry. The size checks cover a list shorter than the tapped
        // slot; for example, with one entry a tap on the right image does nothing. Any other id
        // leaves data null and returns.
        switch (v.getId()) {
            case R.id.iv_tab_fix_2_left:
                if (details.size() > 0)
                    data = details.get(0);
                break;
            case R.id.iv_tab_fix_2_right:
                if (details.size() > 1)
                    data = details.get(1);
                break;
        }
        if (data == null) return;
        FeedDataBean.RedirectDataBean redirectData = data.getRedirectData();
        if (redirectData == null) return;
        RedirectHelper.redirect(activity, redirectData.getType(), redirectData.getContent());
    }
}
