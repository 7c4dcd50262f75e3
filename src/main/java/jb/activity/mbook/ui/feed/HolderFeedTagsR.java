/*
 * Shows up to five detail titles as labels on two lines, three on the first and two on the second,
 * and redirects according to which label is tapped. bindData hides unused labels and shows the
 * second line only when there are more than three entries. details keeps the list for onViewClick,
 * which maps each label id to an entry index. Entries after the fifth are not shown.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderFeedTagsR extends BaseFeedHolder<FeedDataBean> {
    @BindView(R.id.ll_feed_label_line2)
    View ll_feed_label_line2;
    @BindView(R.id.ll_feed_label_line1)
    View ll_feed_label_line1;
    @BindView(R.id.tv_feed_label1)
    TextView tv_feed_label1;
    @BindView(R.id.tv_feed_label2)
    TextView tv_feed_label2;
    @BindView(R.id.tv_feed_label3)
    TextView tv_feed_label3;
    @BindView(R.id.tv_feed_label4)
    TextView tv_feed_label4;
    @BindView(R.id.tv_feed_label5)
    TextView tv_feed_label5;
    private List<FeedDataBean.DetailDataBean> details;

    public HolderFeedTagsR(Activity placedAt, View itemView) {
        super(placedAt, itemView);
    }

    @Override
    public void bindData(FeedDataBean data) {
        details = data.getDetailData();
        // A null or empty list returns before any visibility change, so the labels keep their
        // previous state.
        if (details == null || details.size() == 0) return;
        // Labels 2 and 3 are reset to GONE on each bind, so a shorter list after a longer one does
        // not leave old titles visible. Label 1 is always shown.
        tv_feed_label2.setVisibility(View.GONE);
        tv_feed_label3.setVisibility(View.GONE);
        //优先填充第一行
        tv_feed_label1.setVisibility(View.VISIBLE);
        tv_feed_label1.setText(details.get(0).getTitle());
        if (details.size() >= 2) {
            tv_feed_label2.setVisibility(View.VISIBLE);
            tv_feed_label2.setText(details.get(1).getTitle());
        }
        if (details.size() >= 3) {
            tv_feed_label3.setVisibility(View.VISIBLE);
            tv_feed_label3.setText(details.get(2).getTitle());
        }
        //大于3个，需要展开第二行
        if (details.size() > 3) {
            ll_feed_label_line2.setVisibility(View.VISIBLE);
            // Labels 4 and 5 are reset here for the same reason as labels 2 and 3.
            tv_feed_label4.setVisibility(View.GONE);
            tv_feed_label5.setVisibility(View.GONE);
            if (details.size() >= 4) {
                tv_feed_label4.setVisibility(View.VISIBLE);
                tv_feed_label4.setText(details.get(3).getTitle());
            }
            if (details.size() >= 5) {
                tv_feed_label5.setVisibility(View.VISIBLE);
                tv_feed_label5.setText(details.get(4).getTitle());
            }
        } else
            ll_feed_label_line2.setVisibility(View.GONE);

    }

    @OnClick
    public void onViewClick(View v) {
        FeedDataBean.DetailDataBean data = null;
        if (details == null || details.isEmpty()) return;
        // Each label id maps to its entry index. Any other id, including label 1's, falls to entry
        // 0. A label is visible only when its entry exists, so the index matches the list as
        // bound.
        switch (v.getId()) {
            case R.id.tv_feed_label2:
                data = details.get(1);
                break;
            case R.id.tv_feed_label3:
                data = details.get(2);
                break;
            case R.id.tv_feed_label4:
                data = details.get(3);
                break;
            case R.id.tv_feed_label5:
                data = details.get(4);
                break;
            default:
                data = details.get(0);
        }
        if (data == null) return;
        // A missing redirect ends the tap with no action.
        FeedDataBean.RedirectDataBean redirectData = data.getRedirectData();
        if (redirectData == null) return;
        RedirectHelper.redirect(activity, redirectData.getType(), redirectData.getContent());

    }
}
