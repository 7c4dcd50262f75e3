package jb.activity.mbook.ViewFactory;

import android.app.Activity;

import com.norrobex.protocol.data.RecInfo;

import jb.activity.mbook.utils.RedirectHelper;

/**
 * Opens the target of a link that carries an rtype (ProtocolPageTool.handleServerOrder), with the types of
 * RedirectHelper: 1 the book, 2 the topic, 3 the category of the link's id, 104 the web page of its href.
 */
public class RecInfoJumper {
    private static RecInfoJumper instance;

    public static synchronized RecInfoJumper getInstance() {
        if (instance == null) {
            instance = new RecInfoJumper();
        }
        return instance;
    }

    public void jump(Activity activity, RecInfo info) {
        String content = info.getrType() == RedirectHelper.TYPE_WEB ? info.getHref() : String.valueOf(info.getId());
        RedirectHelper.redirect(activity, info.getrType(), content);
    }
}
