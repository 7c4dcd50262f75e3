package jb.activity.mbook.business.push;

import org.json.JSONObject;

/**
 * One popup the server asks to show after a sign-in, as it sent it.
 */
public class PopupWindowInfo {

    public PopupWindowInfo(JSONObject data) {
    }
}
