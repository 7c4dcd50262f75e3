/*
 * Declares Retrofit GET endpoints for free books, fonts and book comments. Each path fixes m, c
 * and a in its query string. Explicit @Query arguments add the per-call values, and the @QueryMap
 * argument adds the caller's shared fields, such as a map from RequestImpl. Each result is
 * delivered as an RxJava Observable.
 */
package jb.activity.mbook.http.request;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import jb.activity.mbook.bean.CommentBean;
import jb.activity.mbook.bean.FontResults;
import jb.activity.mbook.bean.book.SimpleBookInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 说明：与 设置 相关的网络请求接口
 */
public interface SettingRequest {

    @GET("/?m=home&c=index&a=todayFree")
    Observable<List<SimpleBookInfo>> getFreeBookList(@QueryMap Map<String, Object> params);

    @GET("/?m=home&c=Plugin&a=typeface")
    Observable<List<FontResults>> requestFont(@QueryMap Map<String, Object> params);

    /**
     * Returns the response body as a String instead of a parsed bean; type is sent as a query
     * value together with the comment's uniqID.
     */
    @GET("/?m=home&c=BookComment&a=goodOrBad")
    Observable<String> agreeTopic(@Query("uniqID")String uniqID,
                         @Query("type")String type,
                         @QueryMap Map<String, Object> params);

    @GET("/?m=home&c=BookComment&a=reply")
    Observable<CommentBean.CommentInfo> replyTopic(@Query("uniqID") String uniqID,
                                          @Query("content")String content,
                                          @QueryMap Map<String, Object> params);

    @GET("/?m=home&c=BookComment&a=addTopic")
    Observable<CommentBean.CommentInfo> sendTopic(@Query("bookid") int bookid,
                                         @Query("title") String title,
                                         @Query("content") String content,
                                         @QueryMap Map<String, Object> params);

    /**
     * The runningId argument is sent as the bookid query parameter, and num is sent as pageSize.
     */
    @GET("/?m=home&c=BookComment&a=getTopic")
    Observable<CommentBean> getCommentList(@Query("bookid") String runningId,
                                  @Query("page") int page,
                                  @Query("pageSize") int num,
                                  @QueryMap Map<String, Object> params);

    /**
     * Takes the same arguments as getCommentList but calls the getTop action.
     */
    @GET("/?m=home&c=BookComment&a=getTop")
    Observable<CommentBean> getCommentHots(@Query("bookid") String runningId,
                                  @Query("page") int page,
                                  @Query("pageSize") int num,
                                  @QueryMap Map<String, Object> params);

    /**
     * The topic_id argument is sent as uniqID, so the replies are listed for that comment.
     */
    @GET("/?m=home&c=BookComment&a=replyList")
    Observable<CommentBean> getReplyList(@Query("uniqID") String topic_id,
                                @Query("page") int page,
                                @Query("pageSize") int num,
                                @QueryMap Map<String, Object> params);
}
