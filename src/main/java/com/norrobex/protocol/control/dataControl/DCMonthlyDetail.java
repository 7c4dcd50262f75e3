/*
 * Parses the details of a monthly subscription bundle from JSON bytes, decoded with the platform
 * default charset. It reads the bundle id, title, price, capacity, href, an original value, the
 * user count, the subscription status, and the image id and source. The values are read through
 * helpers inherited from DCBase and exposed through getters only.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

import org.json.JSONException;
import org.json.JSONObject;

public class DCMonthlyDetail extends DCBase implements IControl {
    private String title = "";
    private double price = 0.00;
    private int capacity = 0;
    private String href = "";
    private int original = 0;
    private int users = 0;
    private int status = 0; // 是否已订阅
    private String imgSrc = ""; // 订阅图片的下载路径
    private String imgid; // 订阅图片的ID
    private int bundleid;

    public DCMonthlyDetail(byte[] data) throws JSONException {
        String str = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(str);
            bundleid = getInt("bundleid", jsonObj);
            title = getString("title", jsonObj);
            price = getDouble("price", jsonObj);
            capacity = getInt("capacity", jsonObj);
            href = getString("href", jsonObj);
            // Read as a double and truncated toward zero, so 19.9 becomes 19 and -0.5 becomes 0.
            original = (int) getDouble("original", jsonObj);
            users = getInt("users", jsonObj);
            status = getInt("status", jsonObj);
            imgid = getString("imgid", jsonObj);
            imgSrc = getString("imgsrc", jsonObj);
        } catch (Exception e) {
            throw new JSONException("!!!!!DCDirList解释JSON数据异常!!!!!");
        }
    }

    public String getImgid() {
        return imgid;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public int getBundleid() {
        return bundleid;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getHref() {
        return href;
    }

    public int getOriginal() {
        return original;
    }

    public int getUsers() {
        return users;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getType() {
        return 20023;
    }
}
