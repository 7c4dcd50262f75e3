package jb.activity.mbook.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 GET 请求：HttpManager.getInstance().url(url).build().enqueue(callback)。
 */
public class HttpManager {

    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Builder url(String url) {
        return new Builder(url);
    }

    public class Builder {
        private final String url;

        Builder(String url) {
            this.url = url;
        }

        public RequestCall build() {
            return new RequestCall(client.newCall(new Request.Builder().url(url).build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        public void enqueue(final HttpCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(call, e, 0);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        callback.onResponse(response.body().string(), response.code());
                    } else {
                        response.close();
                        callback.onError(call, new IOException("HTTP " + response.code()), response.code());
                    }
                }
            });
        }
    }
}
