/*
 * Declares the client's HTTP calls as a Retrofit interface, and each method returns an RxJava
 * Observable that sends its request only when subscribed. Every method targets the same relative
 * path "/", so requests differ only by their @Query values, their @Field form-body values and the
 * caller-built QueryMap that every method takes last. Methods marked DataParse NOT_DATA all
 * declare the response as a raw String, while most others declare a bean or list type for
 * conversion. Retrofit rejects a QueryMap holding a null key or value, so callers must build
 * complete maps.
 */
package jb.activity.mbook.http.request;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import jb.activity.mbook.bean.ActivityItem;
import jb.activity.mbook.bean.GGExperienceBean;
import jb.activity.mbook.bean.MsgCommentBean;
import jb.activity.mbook.bean.RechargeCouponBean;
import jb.activity.mbook.bean.SearchDataBean;
import jb.activity.mbook.bean.SearchListBean;
import jb.activity.mbook.bean.SubjectListBean;
import jb.activity.mbook.bean.UpdateBean;
import jb.activity.mbook.bean.book.GGFullBookInfo;
import jb.activity.mbook.bean.book.GGSimpleBookInfo;
import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.bean.book.ShelfBannerBean;
import jb.activity.mbook.bean.book.ShelfBookListBean;
import jb.activity.mbook.bean.book.ShelfLastChaptersBean;
import jb.activity.mbook.bean.book.SimpleBookInfo1;
import jb.activity.mbook.bean.main.FeedDataBean;
import jb.activity.mbook.bean.main.FeedSortDataBean;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.bean.user.GGUserInfo;
import jb.activity.mbook.bean.user.SignBean;
import jb.activity.mbook.bean.user.UserAvatarListBean;
import jb.activity.mbook.bean.user.UserConsumeRecordList;
import jb.activity.mbook.bean.user.UserGiftRecordList;
import jb.activity.mbook.bean.user.UserRechargeRecordList;
import jb.activity.mbook.http.DataParse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserRequest {

    /**
     * 获取验证码
     *
     * @param phone   手机号
     * @param smsType 短信类型
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> getSmsCode(@Field("mobile") String phone,
                                    @Field("type") String smsType,
                                    @QueryMap Map<String, Object> input);


    /**
     * 重置密码
     *
     * @param mobile      手机号
     * @param checkCode   验证码
     * @param newpwd      新密码
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> resetPwd(@Field("mobile") String mobile,
                                  @Field("checkCode") String checkCode,
                                  @Field("mobileCode") String mobileCode,
                                  @Field("newpwd") String newpwd,
                                  @QueryMap Map<String, Object> input);


    /**
     * 用户反馈
     *
     * @param mTitle     标题
     * @param mContent   内容
     * @param mContact   联系方式
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> feedback(@Query("mTitle") String mTitle,
                                     @Query("mContent") String mContent,
                                     @Query("mContact") String mContact,
                                     @QueryMap Map<String, Object> input);

    /**
     * 更新头像
     *
     * @param avatarId 头像id
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> updateAvatar(@Query("faceid") String avatarId,
                                          @QueryMap Map<String, Object> input);


    /**
     * 更改性别
     *
     * @param sex 性别
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> updateGender(@Query("sex") int sex, @QueryMap Map<String, Object> input);


    /**
     * 更新自动订阅
     *
     * @param type 开关
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> updateAutoSubscribe(@Field("type") int type,
                                             @QueryMap Map<String, Object> input);


    /**
     * sign has no DataParse marker, so unlike most of the String-returning calls around it, its
     * response is declared for conversion into a SignBean. The date string is appended to the URL
     * exactly as passed, with no formatting or validation here. If it is null, Retrofit leaves the
     * date parameter out entirely while still appending every map entry, so the server receives no
     * date at all rather than an empty one.
     */
    @GET("/")
    Observable<SignBean> sign(@Query("date") String date,
                                @QueryMap Map<String, Object> input);


    /**
     * 设置修改名称
     *
     * @param name 名称
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> changeName(@Query("nickname") String name,
                                        @QueryMap Map<String, Object> requestParams);

    /**
     * 修改绑定手机号
     *
     * @param phone       旧手机号
     * @param oldPassword 密码
     * @param newPhone    新手机号
     * @param checkCode   验证码
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> modifyBindPhone(@Field("password") String oldPassword,
                                         @Field("oldmobile") String phone,
                                         @Field("newmobile") String newPhone,
                                         @Field("checkCode") String checkCode,
                                         @Field("mobileCode") String mobileCode,
                                         @QueryMap Map<String, Object> input);


    @FormUrlEncoded
    @POST("/")
    Observable<GGLoginInfo> register(@Field("login_name") String username,
                                       @Field("login_pwd") String password,
                                       @Field("checkCode") String checkCode,
                                       @Field("mobileCode") String mobilecode,
                                       @QueryMap Map<String, Object> request);


    /**
     * 绑定手机号
     *
     * @param mobile      手机号
     * @param checkCode   验证码
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> bindPhone(@Field("mobile") String mobile,
                                   @Field("checkCode") String checkCode,
                                   @Field("mobileCode") String mobileCode,
                                   @QueryMap Map<String, Object> input);


    /**
     * 修改密码
     *
     * @param oldPassword  旧密码
     * @param newPassword  新密码1
     * @param newpwdtwo    新密码2
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @FormUrlEncoded
    @POST("/")
    Observable<String> changeUserPwd(@Field("newpwd") String newPassword,
                                       @Field("newpwdtwo") String newpwdtwo,
                                       @Field("oldpwd") String oldPassword,
                                       @QueryMap Map<String, Object> request);


    /**
     * 提交阅读时长
     *
     * @param readTime 时长
     * @param id       书籍编号
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> recordDuration(@Query("read_duration") String readTime,
                                            @Query("bookid") int id,
                                            @QueryMap Map<String, Object> requestParams);


    /**
     * 获取样式
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> getCss(@QueryMap Map<String, Object> request);


    /**
     * 充值记录
     *
     * @param page 页码
     * @param page_size 每页数量
     */
    @GET("/")
    Observable<UserRechargeRecordList> getChargeRecord(@Query("pn") int page,
                                                         @Query("ps") int page_size,
                                                         @QueryMap Map<String, Object> requestParams);

    /**
     * 赠送记录
     *
     * @param page 页码
     * @param page_size 每页数量
     */
    @GET("/")
    Observable<UserGiftRecordList> getGiftRecord(@Query("pn") int page,
                                                   @Query("ps") int page_size,
                                                   @QueryMap Map<String, Object> requestParams);

    /**
     * 消费记录
     *
     * @param page 页码
     * @param page_size 每页数量
     */
    @GET("/")
    Observable<UserConsumeRecordList> getConsumeRecord(@Query("pn") int page,
                                                         @Query("ps") int page_size,
                                                         @QueryMap Map<String, Object> requestParams);


    /**
     * getUserGuli takes nothing but the shared map, so that map alone must carry whatever tells
     * the server which operation is meant; the interface adds no parameter of its own. Retrofit
     * turns each map value into a string and URL-encodes it, so numbers or other objects in the
     * map are sent in text form. The NOT_DATA marker goes with a String result, leaving any
     * parsing of the body to the subscriber.
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> getUserGuli(@QueryMap Map<String, Object> request);


    /**
     * getUserBag has the same annotations and parameter shape as getUserGuli, so for equal maps
     * the two build identical requests. Only the map contents a caller supplies can make them
     * reach different server behaviour, so swapping the two maps by mistake would go unnoticed at
     * compile time.
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> getUserBag(@QueryMap Map<String, Object> request);


    /**
     * 分享
     *
     * @param bookid 书籍id
     * @param shareType 分享类型
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String>
    getBookShareInfo(@Query("bookid") String bookid,
                    @Query("shareType") int shareType,
                    @QueryMap Map<String, Object> requestParams);


    /**
     * getLaunchImg is another map-only NOT_DATA GET, with its return type split onto a line of its
     * own. The response arrives as an unparsed String, and nothing in this declaration decodes,
     * stores or caches what comes back; all of that falls to the subscriber.
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String>
    getLaunchImg(@QueryMap Map<String, Object> request);


    /**
     * getExperience is a map-only GET with no DataParse marker, so unlike getUserGuli and
     * getUserBag it declares GGExperienceBean as its result. Changing the return type to String or
     * adding the marker would change what every subscriber of this call receives.
     */
    @GET("/")
    Observable<GGExperienceBean> getExperience(@QueryMap Map<String, Object> requestParams);

    /**
     * 提交选取的标签
     *
     * @param ids 标签
     */
    @GET("/")
    Observable<String> uploadUserLabel(@Query("favourite") String ids, @QueryMap Map<String, Object> requestParams);


    /**
     * 获取书架横幅
     */
    @GET("/")
    Observable<List<ShelfBannerBean>> getShelfBanner(@QueryMap Map<String, Object> request);


    /**
     * 获取书架横幅
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<FeedDataBean>> getShelfBanner(@Field("usertype") int sex,
                                                                @Field("platformtype") int usertype,
                                                                @Field("channel") String type,
                                                                @QueryMap Map<String, Object> request);

    /**
     * 上传书架信息
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> uploadShelfInfo(@Query("datas") String datas,
                                         @QueryMap Map<String, Object> requestParams);

    /**
     * 获取最新书籍的章节信息
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<ShelfLastChaptersBean>> getLatestChapters(@Field("bookids") String bookIds,
                                                                @QueryMap Map<String, Object> request);


    /**
     * 获取书架信息
     *
     * @param requestNum     页码
     */
    @GET("/")
    Observable<ShelfBookListBean> getShelfInfo(@Query("page") int requestNum,
                                                 @Query("isnew") int isnew,
                                                 @QueryMap Map<String, Object> request);


    /**
     * 获取头像列表
     */
    @GET("/")
    Observable<UserAvatarListBean> getUserAvatars(@QueryMap Map<String, Object> requestParams);


    /**
     * 自动登录
     */
    @GET("/")
    Observable<GGLoginInfo> autoLogin(@QueryMap Map<String, Object> requestParams);

    /**
     * 登录接口
     *
     * @param username     用户名
     * @param password     密码
     */
    @FormUrlEncoded
    @POST("/")
    Observable<GGLoginInfo> login(@Field("login_name") String username,
                                    @Field("login_pwd") String password,
                                    @QueryMap Map<String, Object> request);

    /**
     * 第三方登录
     *
     * @param openId        open id
     * @param request       其他请求参数
     */
    @FormUrlEncoded
    @POST("/")
    Observable<GGLoginInfo> thirdLogin(@Field("open_id") String openId,
                                         @Field("nickname") String refer_user_id,
                                         @QueryMap Map<String, Object> request);


    /**
     * 更新消息
     */
    @GET("/")
    Observable<String> updateMsg(@QueryMap Map<String, Object> requestParams);

    /**
     * 获取消息列表
     */
    @GET("/")
    Observable<List<MsgCommentBean>> loadMsgList(@QueryMap Map<String, Object> requestParams);

    /**
     * 获取首页信息流
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<FeedDataBean>> loadHomeFeed(@Field("cate") int cate, @Field("platformtype") int channel, @Field("versionname") String versionName,
                                                  @QueryMap Map<String, Object> request);


    /**
     * loadHomeSort fetches the sort structure as one FeedSortDataBean through a GET carrying only
     * the map. getSortBean instead returns a single nested SortListBean selected by an ftype_id
     * query, and loadHomeFeed sends its cate, platformtype and versionname as a POST form body.
     * The three therefore build differently shaped requests even though all go to the same path.
     */
    @GET("/")
    Observable<FeedSortDataBean> loadHomeSort(@QueryMap Map<String, Object> request);


    /**
     * 获取首页Slide的列表
     *
     * @param channel 渠道
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<FeedDataBean>> getSlideMenu(@Field("channel") String channel,
                                                  @QueryMap Map<String, Object> request);

    /**
     * 获取书籍详情
     *
     * @param bookid 产品Id
     */
    @FormUrlEncoded
    @POST("/")
    Observable<GGFullBookInfo> getBookInfo(@Field("bookid") int bookid, @QueryMap Map<String, Object> request);


    /**
     * 获取相关产品列表
     *
     * @param bookid 产品Id
     * @param pn 页数
     * @param ps 相关产品数量
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<GGSimpleBookInfo>> getRelativeBookList(@Field("bookid") int bookid, @Query("pn") int pn,
                                                             @Query("ps") int ps,
                                                             @QueryMap Map<String, Object> requestParams);


    /**
     * 获取听书更多的
     *
     * @param bookid 产品Id
     * @param pn 页数
     * @param ps 相关产品数量
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<GGSimpleBookInfo>> getRelativeListenList(@Field("bookid") int bookid, @Query("pn") int pn,
                                                             @Query("ps") int ps,
                                                             @QueryMap Map<String, Object> requestParams);


    /**
     * 获取推荐的
     *
     * @param bookid 产品Id
     */
    @GET("/")
    Observable<List<SimpleBookInfo1>>
    getRequestBook(@Query("bookid") long bookid,
                                @QueryMap Map<String, Object> requestParams);

    /**
     * 搜索
     *
     * @param keyword    关键字
     * @param pn         页码
     * @param keyType    关键字类型
     * @param ps         每页数量
     */
    @GET("/")
    Observable<SearchListBean> search(@Query("keyword") String keyword, @Query("pn") int pn,
                                        @Query("keytype") int keyType, @Query("ps") int ps,
                                        @QueryMap Map<String, Object> requestParams);


    /**
     * 搜索
     *
     * @param keyword    关键字
     * @param ps         页码
     */
    @GET("/")
    Observable<SearchDataBean> search(@Query("keyword") String keyword, @Query("pn") int ps,
                                        @QueryMap Map<String, Object> requestParams);


    /**
     * 获取Sort entity
     *
     * @param ftype_id  书籍类型
     */
    @GET("/")
    Observable<FeedSortDataBean.SortListBean> getSortBean(@Query("ftype_id") String ftype_id,
                                                        @QueryMap Map<String, Object> request);


    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("/")
    Observable<List<UpdateBean>> checkUpdate(@Field("channel") String channel,
                                               @QueryMap Map<String, Object> request);

    /**
     * 获取活动列表
     *
     * @param usertype 用户类型
     */
    @GET("/")
    Observable<List<ActivityItem>> getActivity(@Query("usertype") String usertype,
                                                 @QueryMap Map<String, Object> request);

    /**
     * 获取排行榜首页
     */
    @GET("/")
    Observable<List<GGSimpleBookSortInfo>> loadSortList(@QueryMap Map<String, Object> requestParams);


    /**
     * 获取专题列表
     */
    @GET("/")
    Observable<SubjectListBean> loadSubjectList(@QueryMap Map<String, Object> requestParams);


    /**
     * 获取充值券信息
     *
     * @param request    参数
     */
    @GET("/")
    Observable<RechargeCouponBean> getRechargeCouponBean(@QueryMap Map<String, Object> request);


    /**
     * 获取用户信息
     *
     * @param requestParams    参数
     */
    @GET("/")
    Observable<GGUserInfo> loadUserInfo(@QueryMap Map<String, Object> requestParams);

    /**
     * getEntireSortData ends the interface with another map-only NOT_DATA GET that returns the
     * body as a String. loadSortList takes the same single map parameter but declares a List of
     * GGSimpleBookSortInfo, so for equal maps the two build the same request and differ only in
     * the declared result and the marker.
     */
    @DataParse(DataParse.ParseType.NOT_DATA)
    @GET("/")
    Observable<String> getEntireSortData(@QueryMap Map<String, Object> requestParams);
}
