package jb.activity.mbook.http;

import okhttp3.Call;

/**
 * HttpManager 请求的回调，在请求线程上调用；obj 为响应内容的文本。
 */
public interface HttpCallback {

    void onResponse(Object obj, int id);

    void onError(Call call, Exception e, int id);
}
