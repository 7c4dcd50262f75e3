/*
 * Application interceptor that adds JSON headers and a bearer token from Http.token to each
 * request. When a ggid is configured, it appends ggid and netType query parameters. It logs the
 * method, URL and body with the response text, then checks the response's success flag. The body
 * is read into a string and rebuilt, because it can be read only once. A failed call, a non-2xx
 * status or a missing body ends in ServerException C1000000. A JSON body with success false ends
 * in a RuntimeException carrying the server's content message.
 */
package jb.activity.mbook.http;

import android.text.TextUtils;

import com.norrobex.AppConfig;

import java.io.IOException;
import java.nio.charset.Charset;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.utils.log.LogUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor{

    private final static Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder().addHeader("Content-Type", "application/json;charset=UTF-8")
                 .addHeader("Accept","application/json;charset=UTF-8")
                  .addHeader("Authorization", "Bearer "+ Http.token)
               .build();
        // Parameters are added before the URL is captured, so the logged URL includes ggid and
        // netType.
        request = addParam(request);
        RequestBody body = request.body();
        String url = request.method()+" "+ request.url();
        if (body != null){
            // The request body is copied into a buffer only to append its text to the log line.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            url += "&"+"\n"+buffer.readUtf8();
        }

        Response response = null;
        try {
            response = chain.proceed(request);
        }catch (IOException e){
            LogUtil.error(e+",url:"+url);
        }
            ResponseBody body1 = response != null&&response.isSuccessful()&&response.body()!=null?response.body():null;
            if (body1 != null){
                MediaType contentType = body1.contentType();
                // Reading the body consumes it, so a new body with the original content type is
                // built from the string before returning.
                String resp = response.body().string();
                LogUtil.info("/************************request start************************/");
                LogUtil.info(url);
                LogUtil.info(resp);
                LogUtil.info("/************************request end************************/");
                // Runs before returning, so a body with success false throws and the caller never
                // receives the response.
                checkJsonState(resp);
                body1 = ResponseBody.create(contentType, resp);
                if(!TextUtils.isEmpty(response.header("token"))){
                    return response.newBuilder().body(body1).build();
                }else{
                    return response.newBuilder().body(body1).build();
                }
            }
        // 请求失败或响应为空时按网络异常处理
        if (response != null) {
            response.close();
        }
        // A null argument makes checkJsonState throw ServerException C1000000, so this path ends
        // the call as a network error.
        checkJsonState(null);
        return response;

    }

    private Request addParam( Request request) {
        if(!TextUtils.isEmpty(AppConfig.getGgid())){
            HttpUrl.Builder builder=request.url().newBuilder()
                    .addQueryParameter("ggid", AppConfig.getGgid())
                    .addQueryParameter("netType", AppConfig.getNetType(NorroBexApplication.getInstance()));
            return request.newBuilder().method(request.method(), request.body()).url(builder.build()).build();
        }else {
            return request;
        }
    }

    private void checkJsonState(String resp){
        if (resp == null){
            throw new ServerException(StateCode.C1000000);
        }
        try{
            JSONObject json = new JSONObject(resp);
            // A missing success member defaults to false and counts as failure.
            if (!json.optBoolean("success", false)) {
                // 请求错误 抛出服务器返回的错误信息
                String message = json.optString("content", "");
                if (!TextUtils.isEmpty(message)) {
                    throw new RuntimeException(message);
                }
                throw new RuntimeException("网络请求失败");
            }

        }catch (JSONException e){
            // Text that is not a JSON object is only logged, so such a response is returned to the
            // caller.
            LogUtil.error(  e.getMessage());
        }
    }
}
