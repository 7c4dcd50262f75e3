/*
 * Shows a titled feed section, inflating one row per GGFullBookInfo into a LinearLayout. It
 * remembers the last bound list and skips rebuilding while rows exist and the new list matches. A
 * row tap opens the book detail or listen introduction and logs an analytics event. The type label
 * opens a sort list, and the hidden tag starts FeedSearchActivity with its text.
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
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.sort.BookSortListActivity;
import jb.activity.mbook.utils.log.LogUtil;

public class HolderBookList1 extends BaseFeedHolder<FeedDataBean> {

    @BindView(R.id.tv_feed_item_title)          TextView tv_feed_item_title;
    @BindView(R.id.ll_feed_item_booklist1_content) LinearLayout ll_feed_item_booklist1_content;
    List<GGFullBookInfo> books = new ArrayList<>();

    /**
     * Sizes are compared first, then List.equals, which compares element by element, so the result
     * rests on GGFullBookInfo's equals.
     */
    public  boolean  isSameBooks(List<GGFullBookInfo>  books2){
        if(books == null || books2 == null || books.size()!= books2.size()){
            return false;
        }
        return    books2.equals(books);
    }

    LayoutInflater inflater ;
    public HolderBookList1(Activity activity, View itemView) {
        super(activity, itemView);

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void setData(FeedDataBean feedDataBean) {
        super.setData(feedDataBean);
        // The title is set before the empty check.
        tv_feed_item_title.setText(feedDataBean.getName());

        final List<GGFullBookInfo> bookDatas = feedDataBean.getBookData();
        // The title is still updated, and rows from an earlier bind are cleared.
        if(bookDatas == null || bookDatas.size() == 0){
            ll_feed_item_booklist1_content.removeAllViews();
            return;
        }
        if(ll_feed_item_booklist1_content.getChildCount()>0){
            // An equal list on a filled layout returns early and keeps the existing rows and
            // listeners.
            if(isSameBooks(bookDatas)){
                return;
            }else{
                ll_feed_item_booklist1_content.removeAllViews();
            }
        }

        // This reference is what the next isSameBooks call compares against.
        books = bookDatas;
        View child;
        for (int i = 0; i <bookDatas.size() ; i++) {
            final GGFullBookInfo  book = bookDatas.get(i);
            // The row is inflated without a parent and then added to the section's LinearLayout.
            child = inflater.inflate(R.layout.mvp_layout_feed_book_item1,null);
            TextView tv_feed_book_name = child.findViewById(R.id.tv_feed_book_name);
            TextView tv_feed_book_content = child.findViewById(R.id.tv_feed_book_content);
            TextView tv_feed_book_author = child.findViewById(R.id.tv_feed_book_author);
            TextView tv_feed_book_sort = child.findViewById(R.id.tv_feed_book_sort);
            final TextView tv_feed_book_tag = child.findViewById(R.id.tv_feed_book_tag);
            TextView tv_feed_book_wordcount = child.findViewById(R.id.tv_feed_book_wordcount);
            ImageView iv_feed_book_cover = child.findViewById(R.id.iv_feed_book_cover);
            tv_feed_book_name.setText(book.getBookName());
            tv_feed_book_content.setText(book.getDetail());
            tv_feed_book_author.setText(book.getAuthor());
            tv_feed_book_sort.setText(book.getType());
            // The word count is formatted by formatWordCount below.
            tv_feed_book_wordcount.setText(formatWordCount(book.getWordsum()));
            Glide.with(activity).load(book.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(iv_feed_book_cover);
            // The tag is hidden on every row, so its click listener is reachable only if something
            // shows it.
            tv_feed_book_tag.setVisibility(View.GONE);

            // The row index becomes the analytics label. For example, the third row with sort 2
            // sends event "click_boutique_rank2" with label "2".
            final int position = i;
            LogUtil.log("bind book list=>"+i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is read when the row is tapped, so the sort comes from whatever feed is
                    // bound at that moment.
                    int sort = data.getSort();
                    MobclickAgent.onEvent(activity,"click_boutique_rank"+sort,position+"");
                    // An isvideo of 0 opens the book detail; any other value opens the listen
                    // introduction. Both cast the id to int.
                    if (book.getIsvideo() == 0){
                        BookDetailActivity.open(activity,(int) book.getBookId());
                    } else
                        ListenIntroductionActivity.startIntroduction(activity, (int) book.getBookId());
                }
            });

            tv_feed_book_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while opening the sort list is caught and printed.
                    try {
                        BookSortListActivity.start(activity, book.getType(), String.valueOf(book.getTypeId()), null, -1);
                    }catch (Exception  e){
                        e.printStackTrace();
                    }
                }
            });

            tv_feed_book_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String  kw =tv_feed_book_tag.getText().toString();
                    FeedSearchActivity.start(kw,activity);
                }
            });

            ll_feed_item_booklist1_content.addView(child);
        }
    }

    /**
     * Counts above 10000 are whole ten-thousands with string 11, so 25300 gives "2" plus that
     * string. Counts of 10000 or less are shown in full with string 12.
     */
    public String  formatWordCount(int  wordcount){
        if(wordcount > 10000) {
            return wordcount / 10000 +  activity.getResources().getString(R.string.bookintroductionview_11);
        }
        return  wordcount+activity.getResources().getString(R.string.bookintroductionview_12);
    }
}
