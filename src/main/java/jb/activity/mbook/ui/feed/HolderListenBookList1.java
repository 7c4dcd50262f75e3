/*
 * Renders a titled list of audiobooks as rows inflated into a LinearLayout, one row per book, each
 * with the book's name, detail, anchor name and a cover loaded by Glide. setData skips rebuilding
 * when the rows already show an equal list, using boundBooks as the record of what was last drawn.
 * Tapping a row logs an analytics event with the feed's sort value and the row index, then opens
 * the listen introduction screen for that book.
 */
package jb.activity.mbook.ui.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrobex.listen.ListenIntroductionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGFullBookInfo;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.utils.log.LogUtil;

public class HolderListenBookList1 extends BaseFeedHolder<FeedDataBean> {

    @BindView(R.id.ll_feed_item_booklist1_content)
    LinearLayout ll_feed_item_booklist1_content;
    @BindView(R.id.tv_feed_item_title)
    TextView tv_feed_item_title;
    /**
     * Holds the list last drawn into the rows; setData compares new data against it so an
     * unchanged list is not inflated again.
     */
    List<GGFullBookInfo> boundBooks = new ArrayList();

    /**
     * Field initializers run after super(...) returns, so this uses whatever activity the base
     * constructor has set.
     */
    LayoutInflater inflater = LayoutInflater.from(activity);

    /**
     * A null list or a size mismatch returns false at once; otherwise List.equals compares the
     * elements in order using their own equals.
     */
    public boolean isSameBookList(List<GGFullBookInfo> result) {
        if (boundBooks == null || result == null || boundBooks.size() != result.size()) {
            return false;
        }
        return result.equals(boundBooks);
    }

    public HolderListenBookList1(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setData(FeedDataBean bean) {
        super.setData(bean);
        // The title is set even when the book list is empty, and the old rows are cleared.
        tv_feed_item_title.setText(bean.getName());
        List<GGFullBookInfo> result = bean.getBookData();
        if (result == null || result.size() == 0) {
            ll_feed_item_booklist1_content.removeAllViews();
            return;
        }
        // The comparison only runs when the container already has rows, so the first bind always
        // inflates. When the lists differ, the old rows are removed before new ones are added so
        // rows never pile up.
        if (ll_feed_item_booklist1_content.getChildCount() > 0) {
            if (isSameBookList(result)) {
                return;
            }
            ll_feed_item_booklist1_content.removeAllViews();
        }
        // This stores a reference to the list, so later changes made to that same list object
        // affect the next comparison.
        boundBooks = result;
        for (int i = 0; i < result.size(); i++) {
            final int position = i;
            final GGFullBookInfo book = result.get(i);
            // The row is inflated with no parent; addView at the end of the loop attaches it.
            View view = inflater.inflate(R.layout.mvp_layout_feed_listen_item1, null);
            TextView tv_feed_book_name = (TextView) view.findViewById(R.id.tv_feed_book_name);
            TextView tv_feed_book_content = (TextView) view.findViewById(R.id.tv_feed_book_content);
            TextView tv_feed_book_author = (TextView) view.findViewById(R.id.tv_feed_book_author);
            ImageView iv_feed_book_cover = (ImageView) view.findViewById(R.id.iv_feed_book_cover);
            tv_feed_book_name.setText(book.getBookName());
            tv_feed_book_content.setText(book.getDetail());
            tv_feed_book_author.setText(book.getAnchor_name());
            Glide.with(activity).load(book.getImageSrc())
                    .placeholder(R.drawable.ic_bookcover_default_skin_02)
                    .into(iv_feed_book_cover);
            LogUtil.log("bind book list=>" + position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sort value is read when the row is tapped. For example, sort 1 and the
                    // third row send the event "click_voicebook_rank1" with the value "2".
                    int sort = data.getSort();
                    MobclickAgent.onEvent(activity, "click_voicebook_rank"+ sort, position + "");
                    ListenIntroductionActivity.startIntroduction(activity, (int) book.getBookId());
                }
            });
            ll_feed_item_booklist1_content.addView(view);
        }
    }
}
