package com.norrobex.listen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrobex.BaseActivity;
import com.norrobex.protocol.data.BookInfo;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;

import jb.activity.mbook.R;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.ui.widget.GGTopView;

/**
 * 描述：有声书介绍页：顶栏、"详情"与"目录"两页（ListenDetailView、ListenDirView）
 */
public class ListenIntroView extends LinearLayout implements View.OnClickListener {

    /** The book shown, and what the page reports to the statistics (see resetStatistics). */
    int bookId;
    int shelfStatus;
    int hot;
    int comments;
    int price;
    int unit;
    int auth;

    private BaseActivity activity;
    private GGTopView topView;
    private TextView tabDetail;
    private TextView tabDir;
    private FrameLayout content;
    private ListenDetailView detailView;
    private ListenDirView dirView;
    private String bookName;

    /**
     * pageNum picks the page shown first: 0 the detail, 1 the episode list. from is where the page
     * was opened from.
     */
    public ListenIntroView(BaseActivity activity, BookInfo bookInfo, int pageNum, int from) {
        super(activity);
        this.activity = activity;
        this.bookId = bookInfo.getBookId();
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.mb_listen_intro_view, this);
        topView = (GGTopView) findViewById(R.id.listen_intro_top);
        tabDetail = (TextView) findViewById(R.id.tv_tab_detail);
        tabDir = (TextView) findViewById(R.id.tv_tab_dir);
        content = (FrameLayout) findViewById(R.id.fl_listen_intro_content);
        topView.getBackView().setOnClickListener(this);
        tabDetail.setOnClickListener(this);
        tabDir.setOnClickListener(this);

        // The detail goes first: the episode list hands it the first episode's url once loaded.
        detailView = new ListenDetailView(activity, bookId, this);
        content.addView(detailView);
        dirView = new ListenDirView(activity, bookId, this);
        dirView.setBookName(bookName);
        content.addView(dirView);
        showPage(pageNum);
    }

    public GGTopView getTopView() {
        return topView;
    }

    /** The book's name, from its detail: the title, and the name the episode list shelves it under. */
    public void setTitleName(String name) {
        bookName = name;
        topView.setCenterTitle(name);
        if (dirView != null) {
            dirView.setBookName(name);
        }
    }

    public void setFirstDirUrl(String url) {
        detailView.setFirstUrl(url);
    }

    /**
     * Brings the shelf buttons up to date (the book may have been put on the shelf elsewhere);
     * with a pid (an episode the page was told of) the episode list shows.
     */
    public void loadData(String pid) {
        BookRecord record = BookRecordManager.getInstance().getRecord(bookId);
        shelfStatus = record != null && record.isOnShelf() ? 1 : 0;
        detailView.refreshShelfButton();
        dirView.updateAddShelfButton();
        if (pid != null) {
            showPage(1);
        }
    }

    /** An episode was bought: the list is loaded again, with its new prices. */
    public void onBookBought() {
        content.removeView(dirView);
        dirView = new ListenDirView(activity, bookId, this);
        dirView.setBookName(bookName);
        content.addView(dirView);
        showPage(tabDir.isSelected() ? 1 : 0);
    }

    public void onReplyResult(long bookId, int option, boolean success) {
    }

    public void refreshTheme() {
        topView.applyTheme(SkinManager.getTopBackground(activity), SkinManager.getTopForeground(activity));
        topView.refreshStyle();
    }

    public void resetStatistics() {
        hot = 0;
        comments = 0;
    }

    public void release() {
        content.removeAllViews();
    }

    private void showPage(int page) {
        detailView.setVisibility(page == 1 ? GONE : VISIBLE);
        dirView.setVisibility(page == 1 ? VISIBLE : GONE);
        tabDetail.setSelected(page != 1);
        tabDir.setSelected(page == 1);
    }

    @Override
    public void onClick(View view) {
        if (view == topView.getBackView()) {
            activity.onBackPressed();
        } else if (view == tabDetail) {
            showPage(0);
        } else if (view == tabDir) {
            showPage(1);
        }
    }
}
