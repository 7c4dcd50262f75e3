/*
 * Parses a JSON payload given as raw bytes into a user's level and score values plus an optional
 * list of rewards. Every field is read once in the constructor and then exposed through getters
 * only. Any JSON failure is rethrown as a JSONException with a fixed message.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;
import com.norrobex.protocol.data.UserReward;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCUserLevelScore
  implements IControl
{
  private String href;
  private String gg;
  private int levelid;
  private int score;
  private int upscore;
  private int maxscore;
  private String levelname;
  private String rewardsdetail;
  private List<UserReward> rewards;
  private int oldscore;

  public DCUserLevelScore(byte[] paramArrayOfByte)
          throws JSONException
  {
    String content = new String(paramArrayOfByte);
    try {
        JSONObject jsonObject =  new JSONObject(content);
        this.href = DCBase.getString("href", jsonObject);
        this.gg = DCBase.getString("gg", jsonObject);
        this.levelid = DCBase.getInt("levelid", jsonObject);
        this.score = DCBase.getInt("score", jsonObject);
        this.oldscore = DCBase.getInt("oldscore", jsonObject);
        this.upscore = DCBase.getInt("upscore", jsonObject);
        this.maxscore = DCBase.getInt("maxscore", jsonObject);
        this.levelname = DCBase.getString("levelname", jsonObject);
        this.rewardsdetail = DCBase.getString("rewardsdetail", jsonObject);
        // isNull is true both for a missing key and for JSON null, so rewards stays null in either
        // case. An empty array gives an empty list instead, so callers must handle null and empty
        // separately.
        if (!jsonObject.isNull("rewards")) {
           // getJSONArray throws if the value is not an array, and getJSONObject throws if an
           // element is not an object. The catch below replaces either with a fixed-message
           // JSONException, and the original detail is not kept.
           JSONArray rewardsArray = jsonObject.getJSONArray("rewards");
           this.rewards = new ArrayList();
           int rewardNum = rewardsArray.length();
           for (int k = 0; k < rewardNum; ++k) {
              JSONObject reward = rewardsArray.getJSONObject(k);
              rewards.add( new UserReward( reward ) );
           }
        }
    }
    catch (JSONException localJSONException)
    {
      throw new JSONException("!!!!!DCLevelGuide解释JSON数据异常!!!!!");
    }
  }

  public String getHref()
  {
    return this.href;
  }

  public String getGg()
  {
    return this.gg;
  }

  public int getLevelid()
  {
    return this.levelid;
  }

  public int getScore()
  {
    return this.score;
  }

  public int getUpscore()
  {
    return this.upscore;
  }

  public String getLevelname()
  {
    return this.levelname;
  }

  public String getRewardsdetail()
  {
    return this.rewardsdetail;
  }

  public int getMaxscore()
  {
    return this.maxscore;
  }

  public List<UserReward> getRewards()
  {
    return this.rewards;
  }

  public int getOldscore() {
    return this.oldscore;
  }

  public int getType()
  {
    return 20034;
  }
}
