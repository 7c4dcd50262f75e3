/*
 * Parses a JSON payload given as raw bytes into a link string and a UserAccountInfo built from the
 * same top-level object. Both values are exposed through getters and setters. Any JSON failure
 * during parsing surfaces as a JSONException with a fixed message.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.UserAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DCUserInfo
  implements IControl
{
  private UserAccountInfo userInfo;
  private String href;

  public DCUserInfo(byte[] paramArrayOfByte)
    throws JSONException
  {
    System.currentTimeMillis();
    // The bytes are decoded with the platform default charset, so a payload in a different
    // encoding can garble non-ASCII text.
    String content = new String(paramArrayOfByte);
    try {
      JSONObject content2 = new JSONObject(content);
      this.href = DCBase.getString("href", content2);
      setUserInfo(content2);
    }
    catch (JSONException localJSONException)
    {
      throw new JSONException("!!!!!DCUserInfo解释JSON数据异常!!!!!");
    }
    finally
    {
      System.currentTimeMillis();
    }
  }

  /**
   * Passes the whole object rather than a nested key, so UserAccountInfo reads its fields from the
   * payload's top level.
   */
  public void setUserInfo(JSONObject object)
    throws JSONException
  {
    UserAccountInfo localAccoutInfo = new UserAccountInfo(object);
    setUserInfo(localAccoutInfo);
  }

  public String getHref()
  {
    return this.href;
  }

  public void setHref(String paramString)
  {
    this.href = paramString;
  }

  public UserAccountInfo getUserInfo()
  {
    return this.userInfo;
  }

  public void setUserInfo(UserAccountInfo paramUserInfo)
  {
    this.userInfo = paramUserInfo;
  }

  public int getType()
  {
    return 20010;
  }
}
