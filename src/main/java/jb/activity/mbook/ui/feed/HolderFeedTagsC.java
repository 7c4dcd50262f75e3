/*
 * Hands the detail entries to a RandomCircleView once, and lets a refresh icon re-run its bubble
 * layout. The bound flag makes bindData one-shot: after the first bind with a non-empty list,
 * later binds change nothing, even if their data differs. The refresh listener is attached in that
 * same first bind, so before it the icon does not reach this holder's onClick.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.ui.widget.RandomCircleView;

/**
 * 泡泡layout
 */
public class HolderFeedTagsC extends BaseFeedHolder<FeedDataBean> {
    @BindView(R.id.circle_view)
    RandomCircleView circleView;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * Set after the first successful bind and never reset here.
     */
    private boolean bound = false;

    public HolderFeedTagsC(Activity placedAt, View itemView) {
        super(placedAt, itemView);
    }

    @Override
    public void bindData(FeedDataBean data) {
        if (data != null
                && data.getDetailData() != null
                && data.getDetailData().size() > 0
                && !bound
        ) {
            List<FeedDataBean.DetailDataBean> list = data.getDetailData();
            circleView.setDatas(data.getDetailData());
            bound = true;
            iv_refresh.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_refresh is registered with this holder, so it is the only id handled.
        switch (v.getId()) {
            case R.id.iv_refresh:
                circleView.layoutBubbles();
                break;
        }
    }
}
