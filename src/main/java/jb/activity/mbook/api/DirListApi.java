package jb.activity.mbook.api;

import com.norrobex.protocol.control.dataControl.DCDirList;
import com.norrobex.protocol.control.dataControl.DCFeeList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

import jb.activity.mbook.bean.ListenDir;
import jb.activity.mbook.http.DataParse;
import jb.activity.mbook.http.Http;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 目录与章节购买接口（与 UserRequest 同一服务器，经 Http 发出）。
 * 书籍目录和计费列表的 content 与页面协议中同类型的数据控件是同一份 json。
 */
public class DirListApi {

    interface DirService {
        @DataParse(DataParse.ParseType.NOT_DATA)
        @GET("/?m=home&c=BookInf&a=dirList")
        Observable<String> getDirList(@Query("bookid") String bookId, @Query("pn") String page,
                                      @Query("ps") int pageSize, @QueryMap Map<String, Object> params);

        @GET("/?m=home&c=BookInf&a=listenDirList")
        Observable<ListenDir> getListenDir(@Query("bookid") int bookId, @Query("pn") int page,
                                           @Query("ps") int pageSize, @QueryMap Map<String, Object> params);

        @DataParse(DataParse.ParseType.NOT_DATA)
        @GET("/?m=home&c=Pay&a=feeList")
        Observable<String> getFeeList(@Query("userid") String userId, @Query("bookid") int bookId,
                                      @Query("p") String p, @Query("buycount") int buyCount,
                                      @QueryMap Map<String, Object> params);

        @DataParse(DataParse.ParseType.NONE)
        @GET("/?m=home&c=Pay&a=buy")
        Observable<String> buy(@Query("userid") String userId, @Query("bookid") String bookId,
                               @Query("p") String p, @Query("paytype") int payType, @Query("bt") String bt,
                               @QueryMap Map<String, Object> params);
    }

    private final DirService service = Http.getInstance().createApi(DirService.class);

    /**
     * 书籍目录；pageSize 小于 1 时取全部章节。
     */
    public Observable<DCDirList> getDirList(String bookId, String page, int pageSize, Map<String, ?> params) {
        return service.getDirList(bookId, page, pageSize, values(params)).map(new Function<String, DCDirList>() {
            @Override
            public DCDirList apply(String json) throws Exception {
                return new DCDirList(json.getBytes("UTF-8"));
            }
        });
    }

    /**
     * 听书的分集列表。
     */
    public Observable<ListenDir> getDirList(int bookId, int page, int pageSize, Map<String, ?> params) {
        return service.getListenDir(bookId, page, pageSize, values(params));
    }

    /**
     * 从章节 p 起购买 buyCount 章的计费信息。
     */
    public Observable<DCFeeList> getFeeList(String userId, int bookId, String p, int buyCount, Map<String, ?> params) {
        return service.getFeeList(userId, bookId, p, buyCount, values(params)).map(new Function<String, DCFeeList>() {
            @Override
            public DCFeeList apply(String json) throws Exception {
                return new DCFeeList(json.getBytes("UTF-8"));
            }
        });
    }

    /**
     * 购买章节，返回整个响应（content 为已购章节的内容）。
     */
    public Observable<String> buy(String userId, String bookId, String p, int payType, String bt, Map<String, ?> params) {
        return service.buy(userId, bookId, p, payType, bt, values(params));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> values(Map<String, ?> params) {
        return (Map<String, Object>) params;
    }
}
