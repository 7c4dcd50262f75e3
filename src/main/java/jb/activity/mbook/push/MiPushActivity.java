/*
 * Opens the screen that a tapped push notification points to, then closes itself. The push base
 * class hands the message intent to onMessage, which posts its JSON body to PushHandler. The
 * handler parses the body into PushInfo, picks a destination from substrings of the custom field,
 * starts that screen and finishes the activity. The handler holds the activity only weakly, so a
 * message that arrives after the activity is collected is dropped.
 */
package jb.activity.mbook.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.norrobex.listen.ListenIntroductionActivity;
import com.norrobex.recharge.RechargeActivity;
import com.umeng.message.UmengNotifyClickActivity;

import java.lang.ref.WeakReference;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.PushInfo;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.ui.book.BookDetailActivity;
import jb.activity.mbook.utils.log.LogUtil;

public class MiPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_user_label);
        // This is set here and used by onMessage. The no-argument Handler binds to the looper of
        // the thread that creates it, which is the main thread in onCreate, so handleMessage runs
        // there.
        handler = new PushHandler(this);
    }

    private PushHandler handler;

    private static class PushHandler extends Handler {

        /**
         * The reference is weak so that a queued message does not keep a finished activity in
         * memory.
         */
        private final WeakReference<MiPushActivity> activityRef;

        public PushHandler(MiPushActivity activity) {
            activityRef = new WeakReference<MiPushActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MiPushActivity activity = activityRef.get();
            if (activity == null) return;

            String body = (String) msg.obj;
            Log.e("UMLog", "body:" + body);
            PushInfo pushInfo = com.alibaba.fastjson.JSON.parseObject(body, PushInfo.class);
            String custom = pushInfo.body.custom;
            // With no custom action there is nothing to open, so the activity closes at once.
            if(TextUtils.isEmpty(custom)){
                activity.finish();
                return;
            }

            // The branches test substrings in this order and the first match wins, so a value that
            // contains both "bookDetail" and "url" opens the book page.
            if(custom.contains("bookDetail")){
                LogUtil.log(custom);
                String bidStr;
                bidStr = pushInfo.extra.id;
                try {
                    // An id of "42" opens book 42, while a null or non-numeric id throws
                    // NumberFormatException and reaches the catch.
                    int bid = Integer.parseInt(bidStr);
                    Log.e("UMLog", "id:" + bid);
                    BookDetailActivity.openFromPush(activity, bid);
                } catch (Exception e) {
                    e.printStackTrace();
                    // fall back to a fixed book when the id is not a number
                    BookDetailActivity.openFromPush(activity, 371846);
                }
            } else if(custom.contains("topic")){
                String spid = pushInfo.extra.id;
                String url = "http://content.example/?m=home&c=Subject&a=Subject&specialId=" + spid;
                // The extra id becomes the specialId query value, so an id of 7 ends the address
                // with specialId=7, and the address passes through buildUrl before the page opens.
                url = RequestImpl.buildUrl(url);
                RechargeActivity.openWebPage(activity, url, 1);
            } else if(custom.contains("url")){
                RechargeActivity.openWebPage(activity, pushInfo.extra.url);
            } else if(custom.contains("listenDetail")){
                String bidStr;
                bidStr = pushInfo.extra.id;
                try {
                    int bid = Integer.parseInt(bidStr);
                    LogUtil.log("id:" + bid);
                    ListenIntroductionActivity.startIntroductionFromPush(activity, bid);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback rule is the same as in the book branch: any parse failure opens
                    // the listen introduction with the fixed id.
                    ListenIntroductionActivity.startIntroductionFromPush(activity, 371846);
                }
            } else if(custom.contains("shelf")){
                LogUtil.log("shelf");
                BookMainActivity.launch(activity, 0);
            }

            // The activity also closes here when no branch matches, so it does not stay on screen
            // after handling a push.
            activity.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The raw body is passed on unparsed, which relies on onCreate having already set handler.
        String body = intent.getStringExtra("body");
        Message msg = Message.obtain();
        msg.obj = body;
        handler.sendMessage(msg);
    }
}
