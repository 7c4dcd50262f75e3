/*
 * Shows a titled grid of books in rows of three. The constructor inflates a root layout and binds
 * its title and content container with ButterKnife, and bindBooks fills the container with one
 * inflated row per three books. Each book cell keeps its book id as a view tag and uses this
 * object as its click listener, so onClick opens the book detail screen for that id. The books
 * field holds the last list bound, and bindBooks compares against it to skip rebuilding when the
 * same list arrives while rows are shown.
 */
package jb.activity.mbook.ui.feed.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.book.SimpleBookInfo1;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.utils.log.LogUtil;

public class HolderBookList3HView implements View.OnClickListener {

    View rootView;
    Activity activity;

    List<SimpleBookInfo1> books = new ArrayList<>();

    LayoutInflater inflater;

    @BindView(R.id.ll_book_content)
    LinearLayout ll_book_content;

    @BindView(R.id.tv_feed_item3h_list_title)
    TextView tv_feed_item3h_title;

    public HolderBookList3HView(Activity activity, int rootLayout) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        // Inflated with no parent, so the root view stays detached until the caller adds
        // getRootView's result to a container. ButterKnife.bind must come after the inflate
        // because it looks up views inside rootView.
        rootView = inflater.inflate(rootLayout, null);
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns true only when both lists are non-null, have equal sizes and List.equals holds.
     * List.equals compares the elements pairwise, in order, using their own equals.
     */
    public boolean isSameBookList(List<SimpleBookInfo1> books) {
        if (this.books == null || books == null)
            return false;
        if (this.books.size() != books.size()) {
            return false;
        }
        return books.equals(this.books);
    }

    public void bindBooks(String title, List<SimpleBookInfo1> books) {
        tv_feed_item3h_title.setText(title);
        // The title is set even for a null or empty list. In that case the rows already shown are
        // cleared.
        if (books == null || books.size() == 0) {
            ll_book_content.removeAllViews();
            return;
        }
        // With no rows shown, the list is always rebuilt. Otherwise an equal list leaves the rows
        // as they are, and any other list removes them before rebuilding.
        if (ll_book_content.getChildCount() > 0) {
            if (isSameBookList(books))
                return;
            else
                ll_book_content.removeAllViews();
        }
        // Keeps the caller's list reference, not a copy, so later changes the caller makes to that
        // list also change what isSameBookList compares against.
        this.books = books;
        int bookSize = books.size(), a1 = books.size() % 3, a2 = books.size() / 3, pager = (books.size() % 3) == 0 ? 0 : 1;
        // one row per three books, rounded up
        int vSize = pager + books.size() / 3;
        LogUtil.log("book pager size=>" + vSize);
        LogUtil.log("book pager bookSize=>" + bookSize);
        LogUtil.log("book pager a1=>" + a1);
        LogUtil.log("book pager a2=>" + a2);
        // Example with 7 books: vSize is 3. Row 0 shows indices 0 to 2 and row 1 shows 3 to 5. Row
        // 2 shows index 6, with its second and third cells set to GONE.
        for (int i = 0; i < vSize; i++) {
            View layout = inflater.inflate(R.layout.mvp_layout_feed_booklist_3_h_item, null);
            View v1 = layout.findViewById(R.id.ll_book_1);
            View v2 = layout.findViewById(R.id.ll_book_2);
            View v3 = layout.findViewById(R.id.ll_book_3);
            if (i * 3 < bookSize) {
                SimpleBookInfo1 book = books.get(i * 3);
                v1.setVisibility(View.VISIBLE);
                // The id is stored as an Integer tag, which onClick casts back and passes to the
                // detail screen.
                v1.setTag((int) book.getBookId());
                v1.setOnClickListener(this);
                ImageView icon = layout.findViewById(R.id.iv_feed_book_cover1);
                TextView name = layout.findViewById(R.id.tv_feed_book_name1);
                TextView author = layout.findViewById(R.id.tv_feed_book_content1);
                Glide.with(activity).load(book.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(icon);
                author.setText(book.getAuthor());
                name.setText(book.getBookName());
            } else {
                v1.setVisibility(View.GONE);
            }
            if (i * 3 + 1 < bookSize) {
                SimpleBookInfo1 book = books.get(i * 3 + 1);
                v2.setTag((int) book.getBookId());
                v2.setOnClickListener(this);
                ImageView icon = layout.findViewById(R.id.iv_feed_book_cover2);
                TextView name = layout.findViewById(R.id.tv_feed_book_name2);
                TextView author = layout.findViewById(R.id.tv_feed_book_content2);
                Glide.with(activity).load(book.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(icon);
                author.setText(book.getAuthor());
                name.setText(book.getBookName());
                v2.setVisibility(View.VISIBLE);
            } else {
                v2.setVisibility(View.GONE);
            }
            if (i * 3 + 2 < bookSize) {
                SimpleBookInfo1 book = books.get(i * 3 + 2);
                v3.setTag((int) book.getBookId());
                v3.setOnClickListener(this);
                ImageView icon = layout.findViewById(R.id.iv_feed_book_cover3);
                TextView name = layout.findViewById(R.id.tv_feed_book_name3);
                TextView author = layout.findViewById(R.id.tv_feed_book_content3);
                Glide.with(activity).load(book.getImageSrc()).placeholder(R.drawable.ic_bookcover_default_skin_02).into(icon);
                author.setText(book.getAuthor());
                name.setText(book.getBookName());
                v3.setVisibility(View.VISIBLE);
            } else {
                v3.setVisibility(View.GONE);
            }
            ll_book_content.addView(layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Cells without a tag give null and do nothing. A tag that is not an Integer would throw
        // ClassCastException.
        Integer bookId = (Integer) v.getTag();
        if (bookId == null)
            return;
        BookDetailActivity.open(activity, bookId);
    }
}
