/*
 * Hosts the listen intro page for one book, chosen by the bookid extra. onCreate registers a
 * receiver for purchase and pid broadcasts and rejects launches that carry a BOOKINFO_KEY extra or
 * no book id. It then builds a ListenIntroView, loads it, and applies theme and status-bar
 * styling. Later lifecycle calls feed the view: onResume reloads it with any pid received in the
 * meantime, onActivityResult passes back payment and reply results, and onDestroy unregisters the
 * receiver and releases the view.
 */
package com.norrobex.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.norrobex.BaseActivity;
import com.norrobex.protocol.ProtocolPageTool;
import com.norrobex.protocol.data.BookInfo;
import com.norrobex.stat.StatisticsUtil;
import com.norrobex.util.UrlParams;

import jb.activity.mbook.R;
import jb.activity.mbook.ui.guide.GGStartActivity;
import jb.activity.mbook.utils.StatusBarUtil;
import jb.activity.mbook.utils.StatusBarUtil2;

/**
 * 描述：书籍介绍Activity
 *
 */

public class ListenIntroductionActivity extends BaseActivity {

    private BroadcastReceiver receiver;
    private View statusBarView;
    private ListenIntroductionActivity activity = this;
    private ListenIntroView introView = null;
    private int pageNum = 0;

    /**
     * The pid from the latest br_pid broadcast; it is handed to loadData at the next onResume and
     * then cleared, so each pid is used at most once.
     */
    String pendingPid = null;

    public static void startIntroduction(Context context, int bookId) {
        //非push
        Intent i = new Intent(context, ListenIntroductionActivity.class);
        i.putExtra("bookid", bookId);
        i.putExtra("pageNum", 0);
        context.startActivity(i);
    }

    /**
     * True when the page was started through startIntroductionFromPush; it changes what the back
     * key does.
     */
    private boolean pushLaunched;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the page can be started from a context that is not an
     * activity, and marks the launch as coming from a push.
     */
    public static void startIntroductionFromPush(Context context, int bookId) {
        Intent i = new Intent(context, ListenIntroductionActivity.class);
        i.putExtra("bookid", bookId);
        i.putExtra("pageNum", 0);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("push", true);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Intent intent = getIntent();
        Parcelable bookInfoExtra = intent.getParcelableExtra("BOOKINFO_KEY");
        pushLaunched = intent.getBooleanExtra("push", false);
        int bookId = intent.getIntExtra("bookid", 0);
        pageNum = intent.getIntExtra("pageNum", 0);

        //接收广播
        if (receiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("broadcast_buy");

            IntentFilter filter_pid = new IntentFilter();
            filter_pid.addAction("br_pid");

            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("broadcast_buy".equals(action)) {
                        String url = intent.getStringExtra("url");
                        // Only a purchase of the book this page shows updates it; the book id
                        // comes from the url's bookid parameter.
                        int bookId = UrlParams.getIntParam(url, "bookid");
                        if (introView != null && introView.bookId == bookId) {
                            introView.onBookBought();
                        }
                    } else if ("br_pid".equals(action)) {
                        pendingPid = intent.getStringExtra("pid");
                    }
                }
            };
            // Both filters feed the same receiver, and the single unregisterReceiver in onDestroy
            // removes both. Because the receiver is not exported, broadcasts from other apps are
            // not delivered to it.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(receiver, filter_pid, Context.RECEIVER_NOT_EXPORTED);
        }
        // A launch with a BOOKINFO_KEY extra, or without a book id (which defaults to 0), closes
        // at once.
        if (bookInfoExtra != null || bookId == 0) {
            finish();
            return;
        }
        BookInfo bookInfo = new BookInfo(bookId, "", "");

        introView = new ListenIntroView(this, bookInfo, pageNum, 0);
        setContentView(R.layout.mb_book_bookintroduction);
        LinearLayout contentView = (LinearLayout) findViewById(R.id.bookintroduction_llyt_content);
        contentView.addView(introView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This first load passes no pid; onResume, which follows onCreate, calls loadData again
        // with any pending pid.
        introView.loadData(null);
        StatusBarUtil2.adjustTopView(activity, introView.getTopView());
        // initTheme and applyTheme run after introView is created, because applyTheme refreshes
        // that view.
        initTheme();
        applyTheme();

        statusBarView = new View(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color._B5000000));
        StatusBarUtil.setStatusBarView(this, statusBarView, false);
        initPlaceholder();
    }

    @Override
    public void onBackPressed() {
        // A push-opened page starts GGStartActivity before the normal back handling closes this
        // page.
        if ( pushLaunched ){
            GGStartActivity.start(this);
        }
        super.onBackPressed();
    }

    private void initPlaceholder() {

    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        introView.refreshTheme();
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        StatusBarUtil.setStatusBarView(this, statusBarView, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销接收广播
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (introView != null) {
            introView.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        introView.loadData(pendingPid);
        pendingPid = null;
    }

    @Override
    public String getStatisticsInfo() {
        // Without a view, the default info is built with -1.
        if (introView == null) {
            return StatisticsUtil.buildDefaultInfo(-1);
        }
        int bookid = introView.bookId;
        int shelfstatus = introView.shelfStatus;
        int hot = introView.hot;
        int comments = introView.comments;
        int price = introView.price;
        int unit = introView.unit;
        int auth = introView.auth;
        // The values are copied before resetStatistics is called, so this report keeps them
        // whatever the reset does.
        introView.resetStatistics();
        return StatisticsUtil.buildBookInfo(bookid, shelfstatus, hot, comments, price, unit, auth);
    }

    @Override
    public int getPageId() {
        return -1013;
    }

    /*
     * 支付完调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Code 1011 passes the paymentresultkey extra to
        // handleServerOrder and returns without calling super; any other code forwards the key,
        // reply and agree extras to the view.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1011) {
                String resultKey = data.getStringExtra("paymentresultkey");
                ProtocolPageTool.handleServerOrder(this, null, resultKey, 0);
                return;
            } else if (introView != null) {
                long bookid = data.getLongExtra("key", 0);
                int option = data.getIntExtra("reply", 0);
                boolean success = data.getBooleanExtra("agree", false);
                introView.onReplyResult(bookid, option, success);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
