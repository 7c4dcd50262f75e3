/*
 * Builds a row of equal-width tabs inside itemView, one for each detail entry, each showing an
 * icon and a name and redirecting on tap. bindData rebuilds the tabs only when the detail list
 * changes, and keeps the current list in details so onClick can resolve each tab's index tag
 * against it. itemView must be a ViewGroup, since it is cast to one for every child operation.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.RedirectHelper;

public class HolderFeedTabN extends BaseFeedHolder<FeedDataBean> {
    LayoutInflater inflater;
    List<FeedDataBean.DetailDataBean> details = new ArrayList<>();

    public HolderFeedTabN(Activity placedAt, View itemView) {
        super(placedAt, itemView);
        inflater = LayoutInflater.from(placedAt);
    }

    /**
     * A null list on either side counts as different. Otherwise the sizes are compared, then
     * List.equals compares the entries pairwise.
     */
    public boolean isSameDetails(List<FeedDataBean.DetailDataBean> details) {
        if (this.details != null && details != null && this.details.size() == details.size()) {
            return details.equals(this.details);
        }
        return false;
    }

    @Override
    public void bindData(FeedDataBean data) {
        // This comparison runs only when tabs already exist. An equal list keeps them; a different
        // one clears them before rebuilding.
        if (((ViewGroup) itemView).getChildCount() > 0) {
            if (isSameDetails(data.getDetailData())) return;
            ((ViewGroup) itemView).removeAllViews();
        }

        // Stored even when null or empty, in which case the row stays empty after the clear above.
        this.details = data.getDetailData();

        if (details == null || details.size() <= 0) {
            return;
        }
        for (int x = 0; x < details.size(); x++) {
            FeedDataBean.DetailDataBean dataBean = details.get(x);
            View view = inflater.inflate(R.layout.layout_category_tab_item, null);
            ImageView iv = view.findViewById(R.id.category_tab_icon_iv);
            TextView tv = view.findViewById(R.id.category_tab_title_tv);
            Glide
                    .with(activity)
                    .load(dataBean.getImageUrl())
                    .into(iv);
            tv.setText(dataBean.getName());
            // Zero width with weight 1 splits the row evenly; for example, four entries each get a
            // quarter. The weight takes effect only if itemView is a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            view.setLayoutParams(params);
            ((ViewGroup) itemView).addView(view);
            // The tag is the entry's index. onClick reads it back and ignores a view with no tag.
            view.setTag(x);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Integer pos = (Integer) v.getTag();
        if (pos == null) return;
        FeedDataBean.DetailDataBean data = details.get(pos);
        if (data == null) return;
        FeedDataBean.RedirectDataBean redirectData = data.getRedirectData();
        if (redirectData == null) return;
        RedirectHelper.redirect(activity, redirectData.getType(), redirectData.getContent());
    }
}
