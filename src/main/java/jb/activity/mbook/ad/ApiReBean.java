/*
 * Flat ad settings built by AdUtils and cached as JSON per slot key; type is "url", "failure", or
 * an sdk reply's resource address.
 */
package jb.activity.mbook.ad;

public class ApiReBean {
    public String click_url;
    public String count_url;
    public String title;
    public String imgurl;
    public String type;
    public String gotourl;
    public String info_id;
    public String slot_id;
    public int auto_enter;
    public int display_num;//广告显示次数
    public int show_frequency;
    public int start_chapter;//广告显示章节
    public boolean is_invalid_click;
    public int invalid_click;
    public int ad_shutdown;
    public int protection_time;
}
