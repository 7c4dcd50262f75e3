/*
 * Sends statistics hits as fire-and-forget GET requests. Each count method builds a URL from host
 * plus ids, and call enqueues it on one shared OkHttpClient with 10-second timeouts and a cache
 * interceptor. The response is only logged; nothing is returned to the caller.
 */
package jb.activity.mbook.http.request;

import com.norrobex.ClientIdentity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jb.activity.mbook.NorroBexApplication;
import com.norrobex.AppConfig;
import jb.activity.mbook.http.HttpCacheInterceptor;
import jb.activity.mbook.utils.log.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StatisticsRequest {
    /**
     * Created by the first get() call and reused for every later call.
     */
    private static StatisticsRequest request;
    private OkHttpClient client;

    public static StatisticsRequest get() {
        if (request == null) {
            request = new StatisticsRequest();
        }
        return request;
    }

    /** The statistics server; NorroBexApplication points it at the server setting. */
    public static String host = "http://stats.example/";

    /**
     * Sets connect and read timeouts of 10 * 1000 milliseconds, which is 10 seconds.
     */
    StatisticsRequest() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor(NorroBexApplication.getContext()))
                .build();
    }

    public void countBookDetail(String bookid) {
        // The time segment is in whole seconds. For example, with bookid "42" and 1700000000123
        // ms, the URL ends in /b/i/42/t/1700000000.
        String url = host + "Book/index.html?s=/ggbookandroid/b/i/"+bookid+"/t/"+(System.currentTimeMillis()/1000);
        call(url);
    }

    /**
     * Differs from countBookDetail only in the /b/c/ segment.
     */
    public void countBookChapter(String bookid) {
        String url = host + "Book/index.html?s=/ggbookandroid/b/c/"+bookid+"/t/"+(System.currentTimeMillis()/1000);
        call(url);
    }

    /**
     * Unlike the book counters, these URLs carry no timestamp and instead include the IMEI and the
     * client id.
     */
    public void countUpdate(String softid) {
        String url = host + "Book/index.php?s=/UpdateVersion/index/id/"+softid+"/imei/"+ AppConfig.getImei()+"/ggid/"+ ClientIdentity.getId();
        call(url);
    }

    public void countNewUserGift(String userid) {
        String url = host + "Book/index.php?s=/UpdateVersion/activityCount/id/"+userid+"/imei/"+AppConfig.getImei()+"/ggid/"+ ClientIdentity.getId();
        call(url);
    }


    private void call(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        LogUtil.info(url);
        // enqueue returns immediately and runs the request on OkHttp's dispatcher thread, so the
        // callbacks do not run on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                LogUtil.debug("Response=>code:" + response.code() + " cotent=>" + response.body().string());
            }
        });
    }
}
