/*
 * Fills one search-result row from a SearchData bean and wires its taps. bindData sets the text
 * fields and uses the isvideo flag to choose between a listen layout and a plain book layout. It
 * loads the cover through Glide and installs new click listeners that capture this bean, so a
 * reused holder acts on the latest data. formatWordCount turns the raw word total into the
 * displayed count.
 */
package jb.activity.mbook.ui.search;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrobex.listen.ListenIntroductionActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.SearchDataBean;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.feed.BaseFeedHolder;
import jb.activity.mbook.ui.feed.FeedSearchActivity;
import jb.activity.mbook.ui.sort.BookSortListActivity;
import jb.activity.mbook.utils.PhoneUtils;

public class HolderSearch extends BaseFeedHolder<SearchDataBean.SearchData> {



    @BindView(R.id.tv_feed_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_feed_book_content)
    TextView tv_feed_book_content;
    @BindView(R.id.tv_feed_book_author)
    TextView tv_feed_book_author;
    @BindView(R.id.tv_feed_book_sort)
    TextView tv_feed_book_sort;
    @BindView(R.id.tv_feed_book_tag)
    TextView tv_feed_book_tag;
    @BindView(R.id.tv_feed_book_wordcount)
    TextView tv_feed_book_wordcount;

    @BindView(R.id.iv_feed_book_cover)
    ImageView iv_feed_book_cover;

    @BindView(R.id.iv_listen_flag)
    ImageView ivListenFlag;

    @BindView(R.id.tv_feed_book_speak)
    TextView tvFeedBookSpeak;

    @BindView(R.id.iv_listen_flag1)
    ImageView ivListenFlag1;



    public HolderSearch(Activity activity, View view) {
        super(activity, view);

    }

    @Override
    public void bindData(final SearchDataBean.SearchData searchData) {
        super.bindData(searchData);
        tvBookName.setText(searchData.getBookname());
        tv_feed_book_content.setText(searchData.getDetail());
        tv_feed_book_author.setText(searchData.getAuthorname());
        tv_feed_book_sort.setText(searchData.getFtypename());
        // When wordsum is not empty it must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException and the rest of the bind is skipped.
        if (PhoneUtils.isNotEmpty(searchData.getWordsum())) {
            tv_feed_book_wordcount.setText(formatWordCount(Integer.parseInt(searchData.getWordsum())));
        } else {
            tv_feed_book_wordcount.setVisibility(View.GONE);
        }


        // Both branches set every toggled view's visibility and the content's max lines, so a
        // holder reused from the other kind of result shows no leftover views.
        if (searchData.getIsvideo() == 1) {
            //说书
            tvFeedBookSpeak.setText(searchData.getAnchor_name());
            ivListenFlag.setVisibility(View.VISIBLE);
            tvFeedBookSpeak.setVisibility(View.VISIBLE);
            ivListenFlag1.setVisibility(View.VISIBLE);
            tv_feed_book_wordcount.setVisibility(View.GONE);
            tv_feed_book_tag.setVisibility(View.VISIBLE);
            tv_feed_book_content.setMaxLines(2);
        } else {
            tv_feed_book_content.setMaxLines(3);
            tvFeedBookSpeak.setVisibility(View.GONE);
            ivListenFlag.setVisibility(View.GONE);
            ivListenFlag1.setVisibility(View.GONE);
            // Repeats the check above, so a plain result brings back the word count that a listen
            // result hid.
            tv_feed_book_wordcount.setVisibility(PhoneUtils.isNotEmpty(searchData.getWordsum()) ? View.VISIBLE : View.GONE);
            tv_feed_book_tag.setVisibility(View.GONE);
        }
        Glide.with(activity).load(searchData.getImage()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(iv_feed_book_cover);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneUtils.isNotEmpty(searchData.getBookid())) {
                    // Only 0 opens the book detail; any other isvideo value, including values the
                    // layout switch above treats as plain, opens the listen introduction. A
                    // non-numeric bookid throws here.
                    if (searchData.getIsvideo() == 0) {
                        BookDetailActivity.open(activity, Integer.parseInt(searchData.getBookid()));
                    } else {
                        ListenIntroductionActivity.startIntroduction(activity, Integer.parseInt(searchData.getBookid()));
                    }
                }
            }
        });
        tv_feed_book_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the category name and the numeric ftype as a string, with no
                    // subcategory and index -1; any exception from the launch is caught and only
                    // printed.
                    BookSortListActivity.start(HolderSearch.this.activity, searchData.getFtypename(), String.valueOf(searchData.getFtype()), null, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_feed_book_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches for whatever text the tag view shows at tap time.
                FeedSearchActivity.start(tv_feed_book_tag.getText().toString(), activity);
            }
        });
    }
    public String formatWordCount(int cout) {
        // Above 10000, the count is divided by 10000, truncated, and given the
        // bookintroductionview_11 suffix, so 25999 gives "2" plus that suffix. Exactly 10000 stays
        // "10000" with the bookintroductionview_12 suffix.
        if (cout > 10000) {
            return cout / 10000 + activity.getResources().getString(R.string.bookintroductionview_11);
        } else {
            return cout + activity.getResources().getString(R.string.bookintroductionview_12);
        }

    }
}
