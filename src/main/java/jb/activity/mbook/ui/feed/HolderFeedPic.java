/*
 * Shows the image of the first detail entry and, on tap, passes that entry's redirect type and
 * content to RedirectHelper. bindData keeps the detail list in details so the click handler reads
 * the same entry. Taps reach onViewClick through the generated binding's listener on iv.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.List;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderFeedPic extends BaseFeedHolder<FeedDataBean> {
    @BindView(jb.activity.mbook.R.id.iv)
    ImageView iv;
    List<FeedDataBean.DetailDataBean> details;

    public HolderFeedPic(Activity placedAt, View itemView) {
        super(placedAt, itemView);
    }

    @Override
    protected void bindData(FeedDataBean data) {
        details = data.getDetailData();
        // details is assigned before this check, so a null or empty list leaves the old image in
        // place but makes later taps do nothing.
        if (details == null || details.size() == 0) return;
        FeedDataBean.DetailDataBean dataBean = details.get(0);
        Glide
                .with(activity)
                .load(dataBean.getImageUrl())
                .into(iv);

    }

    @OnClick
    public void onViewClick(View v) {
        // Each missing piece (an empty list, a null entry or no redirect data) ends the tap
        // silently.
        if (details == null || details.size() == 0) return;
        FeedDataBean.DetailDataBean data = details.get(0);
        if (data == null) return;
        FeedDataBean.RedirectDataBean redirectData = data.getRedirectData();
        if (redirectData == null) return;
        RedirectHelper.redirect(activity, redirectData.getType(), redirectData.getContent());
    }

}
