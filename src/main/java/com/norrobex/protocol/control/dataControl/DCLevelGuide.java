/*
 * Parses a page of user level information from JSON bytes: its href, a guide string, and an
 * optional list of UserLevelIntro entries taken from the "uli" array in array order.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.UserLevelIntro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCLevelGuide implements IControl {
    private String href;//本页面的路径
    private String     guide;
    private List<UserLevelIntro> uli;

    public DCLevelGuide(byte[] json) throws JSONException {
        String str = new String(json);
        try {
            JSONObject jsonObj = new JSONObject(str);
            href = DCBase.getString("href", jsonObj);
            guide = DCBase.getString("guide", jsonObj);

            // When "uli" is missing or JSON null, the list is never created, so getUserLevelIntros
            // returns null rather than an empty list and callers must check for that.
            if(!jsonObj.isNull("uli")){
                JSONArray jsonBListArr = jsonObj.getJSONArray("uli");
                uli = new ArrayList<UserLevelIntro>();
                int BnkLength = jsonBListArr.length();
                JSONObject BnkJsonObj;
                UserLevelIntro item;
                for (int i = 0; i < BnkLength; i++) {
                    BnkJsonObj = jsonBListArr.getJSONObject(i);
                    item = new UserLevelIntro(BnkJsonObj);
                    uli.add(item);
                }
            }
        } catch (JSONException e) {
            // Failures in the string fields or in any UserLevelIntro are replaced by a
            // JSONException with a fixed message.
            throw new JSONException("!!!!!DCLevelGuide解释JSON数据异常!!!!!");
        }
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getGuide() {
        return guide;
    }

    public List<UserLevelIntro> getUserLevelIntros(){
        return uli;
    }

    @Override
    public int getType() {
        return 20035;
    }
}
