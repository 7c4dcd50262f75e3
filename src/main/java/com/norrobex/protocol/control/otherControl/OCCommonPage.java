/*
 * Builds a page model from either a binary stream or a JSON object: a title, a cache mode, a
 * background color and image, and a list of child controls. Both paths turn each child JSON object
 * into one of seven control classes by its numeric "type", and drop children whose type is unknown
 * or missing. As a result, the control list can be shorter than the declared count. The class
 * answers the IBCInterface calls with fixed values: one background image, no selection, no
 * position and no link. The binary path throws on bad input, while the JSON path prints and
 * swallows errors.
 */
package com.norrobex.protocol.control.otherControl;

import android.graphics.drawable.Drawable;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.control.baseControl.BCButton;
import com.norrobex.protocol.control.baseControl.BCCountdown;
import com.norrobex.protocol.control.baseControl.BCHyperlink;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.control.baseControl.BCInputbox;
import com.norrobex.protocol.control.baseControl.BCText;
import com.norrobex.protocol.control.baseControl.BCTypeset;
import com.norrobex.protocol.control.baseControl.IBCInterface;
import com.norrobex.protocol.control.dataControl.DCBase;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.utils.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用页协议实体类
 */
public class OCCommonPage
  implements IControl, IBCInterface
{
  private static final String TYPE = "type";
  /**
   * Neither constructor assigns these public layout and drawable fields, so they start at 0, null
   * and false.
   */
  public int maxHeight;
  public int maxWidth;
  public int contentHeight;
  public Drawable mBgColorDrawable;
  public boolean isDecorate = false;
  public boolean isLayout = false;
  /**
   * These are named values for cacheType; neither constructor checks the value it reads against
   * them.
   */
  public static final int CACHETYPE_NO = 0;
  public static final int CACHETYPE_CONSULATION = 1;
  public static final int CACHETYPE_GLOBAL = 2;
  private List<IControl> controls;
  private String title;
  private int cacheType;
  private long bgColor;
  private BCImage bgImage;
  private int componentNum;
  private String[] contents;

  /**
   * The stream's field order is fixed: a discarded int, the title, the cache type as an int, the
   * background color as a long, the image type, the image URL, an isDown int, the child count, and
   * then that many UTF strings, each holding one child JSON object. Subclasses read their own
   * fields right after these, so any change here shifts them.
   */
  public OCCommonPage(DataInputStream dataInputStream)
    throws IOException
  {
    try
    {
      // The leading int is read only to advance the stream; its value is not kept.
      dataInputStream.readInt();
      String pageTitle = dataInputStream.readUTF();
      setTitle(pageTitle);
      int catchType = dataInputStream.readInt();
      setCacheType(catchType);
      long bgColor = dataInputStream.readLong();
      setBgColor(bgColor);
      String imgType = dataInputStream.readUTF();
      String imgSrcUrl = dataInputStream.readUTF();
      int isDown = dataInputStream.readInt();
      setBgImage(new BCImage(imgType, imgSrcUrl, isDown));
      int num = dataInputStream.readInt();
      setComponentNum(num);
      // A negative count makes this allocation throw NegativeArraySizeException. That type is not
      // caught below, so it passes through unwrapped.
      String[] jsons = new String[num];
      List list = new ArrayList();
      for (int i = 0; i < num; ++i)
      {
        jsons[i] = dataInputStream.readUTF();
        LogUtil.log("json:" + jsons[i]);
        JSONObject jsonObj = new JSONObject(jsons[i]);
        IControl control = null;
        if (!jsonObj.isNull("type"))
        {
          // getInt throws JSONException when "type" is not numeric, and the catch below turns it
          // into the same IOException as a read failure.
          int type = jsonObj.getInt("type");
          switch (type)
          {
          case 10001:
            control = new BCText(jsonObj);
            break;
          case 10002:
            control = new BCHyperlink(jsonObj);
            break;
          case 10003:
            control = new BCImage(jsonObj);
            break;
          case 10004:
            control = new BCButton(jsonObj);
            break;
          case 10005:
            control = new BCTypeset(jsonObj);
            break;
          case 10006:
            control = new BCInputbox(jsonObj);
            break;
          case 10007:
            control = new BCCountdown(jsonObj);
            break;
          default:
            break;
          }
        }
        // A child with an unknown type code falls through to default and is skipped, so
        // componentNum can exceed the list size. For example, num 3 with one unknown type leaves 2
        // controls.
        if (control != null)
          list.add(control);
      }
      setControls(list);
      LogUtil.log("OCCommonPage,title:" + pageTitle + ",cacheType:" + catchType + ",bgcolor:" + bgColor + ",imgId:" + imgType + ",imgsrc:" + imgSrcUrl + ",isDown:" + isDown + ",num:" + num);
    }
    catch (IOException localIOException)
    {
      // Both catches rethrow a new IOException with a fixed message, so callers cannot tell a
      // truncated stream from malformed child JSON.
      throw new IOException("!!!!!OCCommonPage解释异常!!!!!");
    }
    catch (JSONException localJSONException)
    {
      throw new IOException("!!!!!OCCommonPage解释异常!!!!!");
    }
  }

  /**
   * A null object leaves every field at its default. Otherwise, fields are set in order and any
   * exception is printed and swallowed, so a failure midway leaves the earlier fields filled and
   * the rest unset. The background image is never set on this path.
   */
  public OCCommonPage(JSONObject JsonData)
    throws JSONException
  {
    if (JsonData != null) {
      try
      {
        this.title = DCBase.getString("title", JsonData);
        this.cacheType = DCBase.getInt("cacheType", JsonData);
        this.bgColor = DCBase.getLong("bgColor", JsonData);
        setList(JsonData);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  private void setList(JSONObject JsonData)
    throws JSONException
  {
    JSONArray componentsJsonData;
    if (!JsonData.isNull("list"))
    {
      componentsJsonData = JsonData.getJSONArray("list");
      List componentList = new ArrayList();
      for (int i = 0; i < componentsJsonData.length(); ++i)
      {
        JSONObject componentJsonData = componentsJsonData.getJSONObject(i);
        IControl component = null;
        // controls stays null when "list" is absent.
        if (!componentJsonData.isNull("type"))
        {
          // Unlike getInt in the stream path, optInt returns 0 for a non-numeric type. Zero
          // matches no case, so that child is dropped.
          int type = componentJsonData.optInt("type");
          switch (type)
          {
          case 10001:
            component = new BCText(componentJsonData);
            break;
          case 10002:
            component = new BCHyperlink(componentJsonData);
            break;
          case 10003:
            component = new BCImage(componentJsonData);
            break;
          case 10004:
            component = new BCButton(componentJsonData);
            break;
          case 10005:
            component = new BCTypeset(componentJsonData);
            break;
          case 10006:
            component = new BCInputbox(componentJsonData);
            break;
          case 10007:
            component = new BCCountdown(componentJsonData);
            break;
          default:
            break;
          }
          if (component != null)
            componentList.add(component);
        }
      }
      setControls(componentList);
    }
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public int getCacheType()
  {
    return this.cacheType;
  }

  public void setCacheType(int cacheType)
  {
    this.cacheType = cacheType;
  }

  public long getBgColor()
  {
    return this.bgColor;
  }

  public void setBgColor(long bgColor)
  {
    this.bgColor = bgColor;
  }

  public BCImage getBgImage()
  {
    return this.bgImage;
  }

  public void setBgImage(BCImage bgImage)
  {
    this.bgImage = bgImage;
  }

  public int getComponentNum()
  {
    return this.componentNum;
  }

  public void setComponentNum(int componentNum)
  {
    this.componentNum = componentNum;
  }

  public String[] getContents()
  {
    return this.contents;
  }

  public void setContents(String[] contents)
  {
    this.contents = contents;
  }

  public List<IControl> getControls()
  {
    return this.controls;
  }

  public void setControls(List<IControl> controls)
  {
    this.controls = controls;
  }

  public boolean isSelected(int x, int y)
  {
    return false;
  }

  /**
   * Ignores the index and always returns the background image, which matches getImageCount
   * returning 1.
   */
  public BCImage getImage(int i)
  {
    return this.bgImage;
  }

  public int getImageCount()
  {
    return 1;
  }

  /**
   * The position setters do nothing, and getX always reports 0.
   */
  public void setX(int x)
  {
  }

  public void setY(int y)
  {
  }

  public int getX()
  {
    return 0;
  }

  public int getType()
  {
    return 30003;
  }

  public String getHref()
  {
    return null;
  }

  public int getAlign()
  {
    return 0;
  }
}
