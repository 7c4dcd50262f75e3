package jb.activity.mbook.wxapi;

/**
 * The WeChat user's profile, filled by WXEntryActivity from the userinfo reply.
 */
public class WxUserInfo {
    private String openId;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headImgUrl;
    private String unionId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
