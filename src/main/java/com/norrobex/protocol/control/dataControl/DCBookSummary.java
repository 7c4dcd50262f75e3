/*
 * Extracts a single "href" value from a JSON response given as raw bytes, decoded with the
 * platform default charset; parse failures surface as a JSONException with a fixed message.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

public class DCBookSummary implements IControl {

    private String href;//本书信息页面的路径

    /**
     * 初始化<code>DCBookSummary</code>对象.
     *
     * @param json
     *            JSON字符串
     */
    public DCBookSummary(byte[] json) throws JSONException {
        String str = new String(json);
        try {
            JSONObject jsonObj = new JSONObject(str);
            href = DCBase.getString("href", jsonObj);
        } catch (JSONException e) {
            throw new JSONException("!!!!!DCBookSummary解释JSON数据异常!!!!!");
        }
    }

    @Override
    public int getType() {
        // Fixed type code reported through IControl.
        return 20006;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
