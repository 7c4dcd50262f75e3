/*
 * A home feed fragment for category 7 that shows its title in the top bar's centre. It also keeps
 * the top bar's listening layout in step with playback status.
 */
package jb.activity.mbook.ui.feed;

import android.view.View;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.utils.log.LogUtil;

public class FeedListenFragment extends BaseHomeFeedFragment {


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initTopView() {
        mTopview.setCenterTitle(getTitleText());
        mTopview.setLeftTitle(R.string.mb_tab_bottom_view_0);
        mTopview.setCenterTitleVisibility(View.VISIBLE);
        mTopview.setSettingVisbility(View.GONE);
        mTopview.setBaseActivity(activity);
        mTopview.getBackView().setOnClickListener(this);
        mTopview.getCenterTitle().setOnClickListener(this);
        mTopview.setListenLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume111");
        // One second after resume, this sets the listening layout's visibility from the host's
        // playback status. The cast requires the host activity to be a BookMainActivity.
        mTopview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTopview.setListenLayoutVisibility(((BookMainActivity) activity).getPlaybackStatus());
            }
        }, 1000);
    }

    @Override
    protected int getCategory() {
        return 7;
    }

    @Override
    protected String getTitleText() {
        return "听书";
    }
}
