/*
 * Reads the single string field "udata" from a JSON response given as bytes, decoded with the
 * platform default charset; any parse error is rethrown as a JSONException with a fixed message.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

public class DCGetGuliFreeAuthData implements IControl {

    private String udata;

    public DCGetGuliFreeAuthData(byte[] json) throws JSONException {
        String str = new String(json);
        try {
            JSONObject jsonObj = new JSONObject(str);
            udata = DCBase.getString("udata", jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!OrderIdInfo解释JSON数据异常!!!!!");
        }
    }

    @Override
    public int getType() {
        // Fixed type code reported through IControl.
        return 20013;
    }

    public String getUdata() {
        return udata;
    }

    public void setUdata(String udata) {
        this.udata = udata;
    }
}
