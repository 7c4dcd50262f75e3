/*
 * Shows a feed item's detail entries in a CyclicView and lets the owner stop its scrolling through
 * stopCycling.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.ui.widget.CyclicView;

public class HolderFeedText extends BaseFeedHolder<FeedDataBean> {
    @BindView(jb.activity.mbook.R.id.cv_feed_text)
    CyclicView cvFeedText;

    public HolderFeedText(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setData(FeedDataBean bean) {
        // A null bean or a null or empty detail list leaves the view untouched, so it keeps the
        // entries it had before.
        if (bean != null && bean.getDetailData() != null && bean.getDetailData().size() > 0) {
            cvFeedText.setData(bean.getDetailData());
        }
    }

    public void stopCycling() {
        // The null check covers calls made before binding or after unbind has cleared the field.
        if (cvFeedText != null) {
            cvFeedText.stopScroll();
        }
    }
}
