package jb.activity.mbook.ui.main;

import android.content.Intent;
import android.text.TextUtils;

import com.norrobex.util.UrlParams;

import jb.activity.mbook.ui.BookMainActivity;
import jb.activity.mbook.utils.RedirectHelper;

/**
 * Opens the link ("start_intent_href") that an intent bringing the main screen back carries, e.g.
 * a tap on the start image while the main screen was running. The intent that created the main
 * screen is its own to handle, so the helper skips it.
 */
public class StartupHelper {

    private final BookMainActivity activity;
    private Intent handled;

    public StartupHelper(BookMainActivity activity) {
        this.activity = activity;
        handled = activity.getIntent();
    }

    public void handleStartedIntent() {
        Intent intent = activity.getIntent();
        if (intent == null || intent == handled) {
            return;
        }
        handled = intent;
        String href = intent.getStringExtra("start_intent_href");
        if (!TextUtils.isEmpty(href)) {
            String content = UrlParams.getString(href, "content");
            RedirectHelper.open(activity, UrlParams.getInt(href, "rtype"), !TextUtils.isEmpty(content) ? content : href);
        }
    }
}
