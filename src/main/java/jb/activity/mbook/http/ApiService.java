package jb.activity.mbook.http;

import java.util.HashMap;

import jb.activity.mbook.ad.ApiContentBean;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 广告位接口，同步返回（见 ApiClientFactory）。
 */
public interface ApiService {

    @GET("ad/screen")
    ApiContentBean getScreen(@QueryMap HashMap<String, String> params);

    @GET("ad/screen_kdbook")
    ApiContentBean getScreenKdbook(@QueryMap HashMap<String, String> params);

    @GET("ad/book_banner")
    ApiContentBean getBookBanner(@QueryMap HashMap<String, String> params);

    @GET("ad/class_banner")
    ApiContentBean getClassBanner(@QueryMap HashMap<String, String> params);

    @GET("ad/search_banner")
    ApiContentBean getSearchBanner(@QueryMap HashMap<String, String> params);

    @GET("ad/read_native")
    ApiContentBean getReadNative(@QueryMap HashMap<String, String> params);

    @GET("ad/read_reward")
    ApiContentBean getReadReward(@QueryMap HashMap<String, String> params);

    @GET("ad/home_exit")
    ApiContentBean getHomeExit(@QueryMap HashMap<String, String> params);

    @GET("ad/read_banner")
    ApiContentBean getReadBanner(@QueryMap HashMap<String, String> params);

    @GET("ad/attend_banner")
    ApiContentBean getAttendBanner(@QueryMap HashMap<String, String> params);

    @GET("ad/attend_banner_kdbook")
    ApiContentBean getAttendBannerKdbook(@QueryMap HashMap<String, String> params);
}
