package jb.activity.mbook.http;

import android.content.Context;

import java.io.IOException;

import jb.activity.mbook.utils.NetUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCacheInterceptor implements Interceptor {

    private Context context;

    public HttpCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!NetUtil.isNetworkAvailable(context)) {
            // 60 * 60 * 48 = 172800 seconds, which is 48 hours.
            int maxAge = 60*60*48;
            return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "public ," + "max-age=" +maxAge).build();
        } else {
            return response;
        }

    }
}
