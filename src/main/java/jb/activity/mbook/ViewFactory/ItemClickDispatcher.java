package jb.activity.mbook.ViewFactory;

import android.app.Activity;

import com.norrobex.protocol.data.RecInfo;

/**
 * Opens what a tapped recommended item points at; RecInfoJumper does the opening.
 */
public class ItemClickDispatcher {
    private static ItemClickDispatcher instance;

    public static synchronized ItemClickDispatcher getInstance() {
        if (instance == null) {
            instance = new ItemClickDispatcher();
        }
        return instance;
    }

    public void dispatch(Activity activity, RecInfo info) {
        RecInfoJumper.getInstance().jump(activity, info);
    }
}
