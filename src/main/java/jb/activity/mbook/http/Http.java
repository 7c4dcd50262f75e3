/*
 * Builds one Retrofit setup for the app's API. It uses an OkHttp client with a 10 MB disk cache,
 * 30-second timeouts, the cache-header and logging interceptors, the custom converter factory, and
 * an RxJava2 call adapter that subscribes on the IO scheduler. getInstance lazily creates the
 * shared instance with double-checked locking, while initHttp replaces it outright. createApi
 * turns a service interface into a callable proxy.
 */
package jb.activity.mbook.http;

import android.content.Context;
import android.os.Environment;

import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jb.activity.mbook.NorroBexApplication;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Http {

    public static volatile Http http;
    /**
     * Read only while an instance is constructed, so changing it later does not affect an existing
     * instance.
     */
    public static String baseUrl = "http://api.reader.example/";
    /**
     * Read by LoggingInterceptor on every request, so it can change at any time.
     */
    public static String token = "";
    private Retrofit mRetrofit;


    public static void initHttp(Context context){
        http = new Http(context);
    }

    public Http(Context context) {
        //设置缓存路径
        File httpCacheDirectory = new File(Environment.getExternalStorageDirectory(), "HttpCache");
        //设置缓存 10M
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);

        //设置超时
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor(context))
                .addInterceptor(new LoggingInterceptor())
                .cache(cache)
                .build();

         Gson gson = GsonHelper.getGson();

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(HttpConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

    }

    public <T> T createApi(Class<T> z){
        return mRetrofit.create(z);
    }

    public static Http getInstance(){
        if (http == null){
           synchronized (Http.class){
                if (http == null){
                    http = new Http(NorroBexApplication.getInstance().getApplicationContext());
                }
           }
        }
        return http;
    }
}
