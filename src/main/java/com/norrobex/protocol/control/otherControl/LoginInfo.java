/*
 * Builds a login result from a response JSON object. User details come from a nested object, while
 * the message, pass, account and action type are read from the top level, and the parser type is
 * stored as given. Setters allow each value to be replaced afterwards, and toString prints every
 * field.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.ProtocolParserType;
import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.dataControl.DCBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息类，用户信息取自ggInfo，没有时取自userInfo
 */
public class LoginInfo implements IControl {

  private LoginUserInfo ggInfo;// 用户信息
  private String msg;
  private String pass;
  private String account;
  private ProtocolParserType parserType;//协议类型
  private int actiontype;// 跳转类型

  public LoginInfo(JSONObject JsonData, ProtocolParserType type)
          throws JSONException {
    parserType = type;
    setGgInfo(JsonData);
    msg = DCBase.getString("msg", JsonData);
    pass = DCBase.getString("pass", JsonData);
    account= DCBase.getString("account", JsonData);
    // The JSON key is the camel-cased "actionType", while the field is actiontype.
    actiontype = DCBase.getInt("actionType", JsonData);
  }

  /**
   * Prefers the "ggInfo" object and falls back to "userInfo". When both are missing or JSON null,
   * the field is left untouched, which after construction means null. getJSONObject throws
   * JSONException if the key holds something other than an object.
   */
  public void setGgInfo(JSONObject JsonData)
          throws JSONException {
    JSONObject loginInfoJsonData;
    if (!JsonData.isNull("ggInfo")) {
      loginInfoJsonData = JsonData.getJSONObject("ggInfo");
      ggInfo = new LoginUserInfo(loginInfoJsonData);
    }else if (!JsonData.isNull("userInfo")) {
      loginInfoJsonData = JsonData.getJSONObject("userInfo");
      ggInfo = new LoginUserInfo(loginInfoJsonData);
    }
  }

  public LoginUserInfo getGgInfo() {
    return ggInfo;
  }

  public void setGgInfo(LoginUserInfo ggInfo) {
    this.ggInfo = ggInfo;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getPass() {
    return pass;
  }

  public void setPass(String pass) {
    this.pass = pass;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public ProtocolParserType getParserType() {
    return parserType;
  }

  public void setParserType(ProtocolParserType parserType) {
    this.parserType = parserType;
  }

  public int getActiontype() {
    return actiontype;
  }

  public void setActiontype(int actiontype) {
    this.actiontype = actiontype;
  }

  @Override
  public String toString() {
    return "GGLoginInfo{" +
            "ggInfo=" + ggInfo +
            ", msg='" + msg + '\'' +
            ", pass='" + pass + '\'' +
            ", account='" + account + '\'' +
            ", parserType=" + parserType +
            ", actiontype=" + actiontype +
            '}';
  }

  @Override
  public int getType() {
    // Returns 0, unlike the other controls shown here, which each report a distinct nonzero code.
    return 0;
  }
}
