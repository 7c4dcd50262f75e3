/*
 * Fills one book row of the category list: name, summary, author, category and cover. It also
 * shows either a word count or, for audio books, the narrator and listen markers. setData sets
 * every visibility on each call because a holder can be reused for a different book. It also
 * installs a click handler that opens the book detail screen or the audio introduction. The
 * annotated fields are the ones HolderSort_ViewBinding fills.
 */
package jb.activity.mbook.ui.sort;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrobex.listen.ListenIntroductionActivity;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.feed.BaseFeedHolder;
import jb.activity.mbook.utils.PhoneUtils;

public class HolderSort extends BaseFeedHolder<GGSimpleBookSortInfo> {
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

    public HolderSort(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void setData(GGSimpleBookSortInfo info) {
        super.setData(info);
        tvBookName.setText(info.getBook_name());
        tv_feed_book_content.setText(info.getDetail());
        tv_feed_book_author.setText(info.getAuthor_name());
        tv_feed_book_sort.setText(info.getFtype_name());
        // A count of 0 or less hides the view. In the text-book branch below, visibility is set
        // again from the same test.
        if (info.getWordsum() > 0) {
            tv_feed_book_wordcount.setText(formatWordCount(info.getWordsum()));
        } else {
            tv_feed_book_wordcount.setVisibility(View.GONE);
        }
        ///有声书
        if (info.getIsvideo() == 1) {
            // isvideo 1 marks an audio book: narrator and both listen icons shown, word count
            // hidden, tag shown. Any other value takes the else branch.
            tvFeedBookSpeak.setText(info.getAnchor_name());
            ivListenFlag.setVisibility(View.VISIBLE);
            tvFeedBookSpeak.setVisibility(View.VISIBLE);
            ivListenFlag1.setVisibility(View.VISIBLE);
            tv_feed_book_wordcount.setVisibility(View.GONE);
            tv_feed_book_tag.setVisibility(View.VISIBLE);
        } else {
            tvFeedBookSpeak.setVisibility(View.GONE);
            ivListenFlag.setVisibility(View.GONE);
            ivListenFlag1.setVisibility(View.GONE);
            // Recomputed so a holder reused from a row that hid the count shows it again when this
            // book has one.
            tv_feed_book_wordcount.setVisibility(info.getWordsum() > 0 ? View.VISIBLE : View.GONE);
            tv_feed_book_tag.setVisibility(View.GONE);
        }

        // Only a placeholder is given, shown while the cover loads.
        Glide.with(this.activity)
                .load(info.getWebface())
                .placeholder(R.drawable.ic_bookcover_default_skin_02)
                .into(iv_feed_book_cover
                );

        // Each bind replaces the previous listener, and the new one captures this call's info.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The id is checked before Integer.parseInt. isvideo 0 opens the book detail, and
                // any other value opens the audio introduction.
                if (PhoneUtils.isValidId(info.getBook_id())) {
                    if (info.getIsvideo() == 0) {
                        BookDetailActivity.open(activity, Integer.parseInt(info.getBook_id()));
                    } else {
                        ListenIntroductionActivity.startIntroduction(activity, Integer.parseInt(info.getBook_id()));

                    }
                }
            }
        });
    }


    /**
     * 格式化字数
     */
    public String formatWordCount(long wordcount) {
        // Counts above 10000 are shown in whole ten-thousands with one unit string. For example,
        // 35800 gives "3" plus that unit. Exactly 10000 or less is shown in full with the other
        // unit string.
        if (wordcount > 10000) {
            return wordcount / 10000 + activity.getResources().getString(R.string.bookintroductionview_11);
        }
        return wordcount + activity.getResources().getString(R.string.bookintroductionview_12);
    }
}
