package jb.activity.mbook.utils;

import android.content.Context;

import com.norrobex.recharge.RechargeActivity;

import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.ListenFreeActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.ui.feed.FeedCustomActivity;
import jb.activity.mbook.ui.sort.BookSortListActivity;
import jb.activity.mbook.ui.sort.SortActivity;
import jb.activity.mbook.ui.subject.SubjectListActivity;
import jb.activity.mbook.utils.log.LogUtil;

import okhttp3.HttpUrl;

/**
 * Opens the target of a feed item, banner or start image: type 1 a book (content is its id), 2 a
 * topic page (the topic id), 3 a category's book list (the category id), 104 a web page (its
 * address, taken from the server's address when relative), 105 the category screen, 106 the topic
 * list, 107 free listening, 108 a feed page of one type (the feed type). Other types open nothing.
 */
public class RedirectHelper {

    public static final int TYPE_BOOK = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_WEB = 104;
    public static final int TYPE_SORT = 105;
    public static final int TYPE_SUBJECT_LIST = 106;
    public static final int TYPE_LISTEN_FREE = 107;
    public static final int TYPE_FEED = 108;

    public static void redirect(Context context, int type, String content) {
        LogUtil.log("redirect type=" + type + ", content=" + content);
        switch (type) {
            case TYPE_BOOK:
                BookDetailActivity.open(context, Integer.parseInt(content.trim()));
                break;
            case TYPE_TOPIC:
                String url = "http://content.example/?m=home&c=Subject&a=Subject&specialId=" + content;
                RechargeActivity.openWebPage(context, RequestImpl.buildUrl(url));
                break;
            case TYPE_CATEGORY:
                BookSortListActivity.start(context, "", content, null, -1);
                break;
            case TYPE_WEB:
                HttpUrl page = HttpUrl.parse(Http.baseUrl).resolve(content);
                RechargeActivity.openWebPage(context, page != null ? page.toString() : content);
                break;
            case TYPE_SORT:
                SortActivity.launchActivity(context, SortActivity.class);
                break;
            case TYPE_SUBJECT_LIST:
                SubjectListActivity.start(context);
                break;
            case TYPE_LISTEN_FREE:
                ListenFreeActivity.launchActivity(context, ListenFreeActivity.class);
                break;
            case TYPE_FEED:
                FeedCustomActivity.launch(content, context);
                break;
            default:
                break;
        }
    }

    public static void redirect(Context context, FeedDataBean.RedirectDataBean redirectData) {
        redirect(context, redirectData.getType(), redirectData.getContent());
    }

    /** The main screen's start link ("rtype" and "content" of the start image's address). */
    public static void open(BookMainActivity activity, int type, String content) {
        redirect(activity, type, content);
    }
}
