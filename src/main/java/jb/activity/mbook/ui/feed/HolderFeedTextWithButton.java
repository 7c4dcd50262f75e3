/*
 * Fills a title, subtitle and button from the first detail entry of a feed item and makes the
 * button open that entry's redirect target.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderFeedTextWithButton extends BaseFeedHolder<FeedDataBean> {
    @BindView(jb.activity.mbook.R.id.title_main)
    TextView tvTitle;
    @BindView(jb.activity.mbook.R.id.title_sub)
    TextView tvSubTitle;
    @BindView(jb.activity.mbook.R.id.button)
    TextView tvSubmit;

    public HolderFeedTextWithButton(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setData(FeedDataBean bean) {

        // Only the first detail entry is used. A null bean or a missing or empty list returns
        // without touching the views, so they keep their earlier text and listener.
        if (bean == null || bean.getDetailData() == null || bean.getDetailData().size() <= 0) {
            return;
        }

        FeedDataBean.DetailDataBean detail = bean.getDetailData().get(0);
        tvTitle.setText(detail.getTitle());
        tvSubTitle.setText(detail.getSubtitle());
        tvSubmit.setText(detail.getText());
        tvSubmit.setOnClickListener(this);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redirect data is read from the captured entry when the button is tapped. If
                // there is none the tap does nothing; otherwise its type and content go to
                // RedirectHelper together with the holder's activity.
                FeedDataBean.RedirectDataBean redirectData = detail.getRedirectData();
                if (redirectData == null) {
                    return;
                }

                RedirectHelper.redirect(activity, redirectData.getType(), redirectData.getContent());
            }
        });
    }
}
