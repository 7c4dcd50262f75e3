/*
 * Binds a feed item that shows a titled list of audiobooks laid out four to a row, and opens a
 * book's introduction screen when one is tapped. bindData sets the title and rebuilds the rows
 * inside ll_book_content only when the incoming book list differs from the one kept in bookList;
 * an equal list with rows already present is left as it is. Each book cell is tagged with its
 * index into bookList and sends its clicks to this holder's onClick. onClick reads the index back,
 * logs an analytics event keyed by the feed's sort value, and starts the introduction activity
 * with that book's id.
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

/**
 * 书籍Layout
 */
public class HolderFeedList4HListen extends BaseFeedHolder<FeedDataBean> {
    @BindView(R.id.tv_feed_item3h_list_title)
    TextView tv_feed_item3h_title;
    @BindView(R.id.ll_book_content)
    LinearLayout ll_book_content;
    /**
     * The list the current rows were built from. onClick resolves tagged indexes against it, so it
     * must stay in step with the rendered rows. It starts empty rather than null.
     */
    private List<GGFullBookInfo> bookList = new ArrayList<GGFullBookInfo>();
    private LayoutInflater inflater;

    public HolderFeedList4HListen(Activity placedAt, View itemView) {
        super(placedAt, itemView);
        // Created once from the base holder's activity and reused for every row inflation.
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 判断两个书籍列表是否相同
     */
    public boolean isSameBookList(List<GGFullBookInfo> bookList) {
        // A null list on either side counts as different. Sizes are compared first as a cheap
        // filter, then List.equals compares the elements pairwise, so sameness depends on how
        // GGFullBookInfo defines equals.
        if (this.bookList != null
                && bookList != null
                && this.bookList.size() == bookList.size()) {
            return bookList.equals(this.bookList);
        }
        return false;
    }

    @Override
    public void bindData(FeedDataBean data) {
        super.bindData(data);
        tv_feed_item3h_title.setText(data.getName());
        List<GGFullBookInfo> list = data.getBookData();
        // A null or empty list clears rows built by an earlier bind and returns.
        if (list == null || list.size() == 0) {
            ll_book_content.removeAllViews();
            return;
        }
        // This comparison runs only when rows already exist. An equal list keeps those rows and
        // skips re-inflation and image reloads. A different list clears them, so the new rows are
        // not appended after the old ones.
        if (ll_book_content.getChildCount() > 0) {
            if (isSameBookList(list)) return;
            ll_book_content.removeAllViews();
        }
        // Stored before the rows are built, so the index tags set below resolve against the list
        // that is actually shown.
        bookList = list;

        int bookSize = list.size();
        int a1 = bookSize % 4;//是否有zero;---》是否需要新建view
        int a2 = bookSize / 4;
        // b is the number of rows, bookSize divided by 4 and rounded up. For example, 10 books
        // give a2 = 2 and a1 = 2, so b = 3, and the third row holds books 8 and 9.
        int b = a2 + (a1 == 0 ? 0 : 1);//page

        LogUtil.log("book pager size=>" + b);
        LogUtil.log("book pager bookSize=>" + bookSize);
        LogUtil.log("book pager a1=>" + a1);
        LogUtil.log("book pager a2=>" + a2);

        for (int x = 0; x < b; x++) {//表示page
            // Inflated with no parent, so the root's XML layout params are not applied here; the
            // container supplies its own defaults when the row is added below.
            View view = inflater.inflate(R.layout.mvp_layout_feed_listen_4_h_item, null);
            View ll_book_1 = view.findViewById(R.id.ll_book_1);
            View ll_book_2 = view.findViewById(R.id.ll_book_2);
            View ll_book_3 = view.findViewById(R.id.ll_book_3);
            View ll_book_4 = view.findViewById(R.id.ll_book_4);

            // Cell k of row x shows list index 4*x + k; for example, row 2 covers indexes 8 to 11.
            int p1 = 4 * x + 0;
            int p2 = 4 * x + 1;
            int p3 = 4 * x + 2;
            int p4 = 4 * x + 3;
            // An index at or past bookSize hides its cell with GONE, so the empty slots of a
            // partial last row take no space.
            if (p1 < bookSize) {
                GGFullBookInfo info = list.get(p1);//book 1
                ll_book_1.setVisibility(View.VISIBLE);
                // The tag is the list index that onClick reads back to pick the book. Because the
                // holder is the listener, every cell shares one handler.
                ll_book_1.setTag(p1);
                ll_book_1.setOnClickListener(this);
                ImageView iv_book_cover_1 = view.findViewById(R.id.iv_feed_book_cover1);
                TextView tv_book_name_1 = view.findViewById(R.id.tv_feed_book_name1);
                TextView tv_book_content_1 = view.findViewById(R.id.tv_feed_book_content1);
                ImageView icon_listen_1 = view.findViewById(R.id.icon_listen1);
                // The default cover is shown while the image loads.
                Glide.with(activity)
                        .load(info.getImageSrc())
                        .placeholder(R.drawable.ic_bookcover_default_skin_02)
                        .into(iv_book_cover_1);
                tv_book_content_1.setText(info.getAuthor());
                tv_book_name_1.setText(info.getBookName());
            } else {
                ll_book_1.setVisibility(View.GONE);
            }
            //book 2
            if (p2 < bookSize) {
                GGFullBookInfo info = list.get(p2);
                ll_book_2.setTag(p2);
                ll_book_2.setOnClickListener(this);
                ImageView iv_book_cover_2 = view.findViewById(R.id.iv_feed_book_cover2);
                TextView tv_book_name_2 = view.findViewById(R.id.tv_feed_book_name2);
                TextView tv_book_content_2 = view.findViewById(R.id.tv_feed_book_content2);
                ImageView icon_listen_2 = view.findViewById(R.id.icon_listen2);
                Glide.with(activity)
                        .load(info.getImageSrc())
                        .placeholder(R.drawable.ic_bookcover_default_skin_02)
                        .into(iv_book_cover_2);
                tv_book_content_2.setText(info.getAuthor());
                tv_book_name_2.setText(info.getBookName());
                ll_book_2.setVisibility(View.VISIBLE);
            } else {
                ll_book_2.setVisibility(View.GONE);
            }

            //book 3
            if (p3 < bookSize) {
                GGFullBookInfo info = list.get(p3);
                ll_book_3.setTag(p3);
                ll_book_3.setOnClickListener(this);
                ImageView iv_book_cover_3 = view.findViewById(R.id.iv_feed_book_cover3);
                TextView tv_book_name_3 = view.findViewById(R.id.tv_feed_book_name3);
                TextView tv_book_content_3 = view.findViewById(R.id.tv_feed_book_content3);
                ImageView icon_listen_3 = view.findViewById(R.id.icon_listen3);

                Glide.with(activity)
                        .load(info.getImageSrc())
                        .placeholder(R.drawable.ic_bookcover_default_skin_02)
                        .into(iv_book_cover_3);
                tv_book_content_3.setText(info.getAuthor());
                tv_book_name_3.setText(info.getBookName());
                ll_book_3.setVisibility(View.VISIBLE);
            } else {
                ll_book_3.setVisibility(View.GONE);
            }
            //book 4
            if (p4 < bookSize) {
                GGFullBookInfo info = list.get(p4);
                ll_book_4.setTag(p4);
                ll_book_4.setOnClickListener(this);
                ImageView iv_book_cover_4 = view.findViewById(R.id.iv_feed_book_cover4);
                TextView tv_book_name_4 = view.findViewById(R.id.tv_feed_book_name4);
                TextView tv_book_content_4 = view.findViewById(R.id.tv_feed_book_content4);
                ImageView icon_listen_4 = view.findViewById(R.id.icon_listen4);

                Glide.with(activity)
                        .load(info.getImageSrc())
                        .placeholder(R.drawable.ic_bookcover_default_skin_02)
                        .into(iv_book_cover_4);
                tv_book_content_4.setText(info.getAuthor());
                tv_book_name_4.setText(info.getBookName());
                ll_book_4.setVisibility(View.VISIBLE);
            } else {
                ll_book_4.setVisibility(View.GONE);
            }

            ll_book_content.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        Integer pos = (Integer) v.getTag();
        // pos is the index set in bindData and is looked up in bookList. A null entry ends the tap
        // with no action.
        GGFullBookInfo book = bookList.get(pos);
        if (book == null) return;
        int type = data.getSort();
        // The event name is the fixed prefix with the feed's sort value appended, and the event
        // value is the index. For example, sort 3 and the second book give "click_voicebook_rank3"
        // with value "1".
        MobclickAgent.onEvent(activity, "click_voicebook_rank" + type, "" + pos);
        // The (int) cast keeps only the low 32 bits of the book id.
        int bookId = (int) book.getBookId();
        ListenIntroductionActivity.startIntroduction(activity, bookId);
    }

}
