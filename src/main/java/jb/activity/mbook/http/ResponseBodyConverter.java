/*
 * Retrofit converter that unwraps the service's JSON envelope. With ParseType NONE the raw body
 * text is returned. Otherwise the body must be a JSON object, and its content member is either
 * parsed through the Gson adapter (DATA) or returned as its JSON text (NOT_DATA). A missing
 * content member, malformed JSON or any other parse type ends in ServerException C1000001. The
 * finally block closes the body in every case.
 */
package jb.activity.mbook.http;

import java.io.IOException;

import jb.activity.mbook.utils.log.LogUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final ResponseAdapter<T> adapter;
    //解析内容的key
    private String name = "content";
    //数据解析类型
    private DataParse.ParseType parseType = DataParse.TYPE_DEFAULT;

    public ResponseBodyConverter(ResponseAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public ResponseBodyConverter(ResponseAdapter<T> adapter, DataParse.ParseType parseType) {
        this.adapter = adapter;
        this.parseType = parseType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        try {
            // 这里对响应json数据进行解析

            String response = value.string(); 
            //返回字符串数据
            if (parseType == DataParse.ParseType.NONE) {
                // The cast is unchecked, so methods using NONE must declare a String result.
                return (T) response;
            }
            JSONObject json = new JSONObject(response);
            boolean success = json.optBoolean("success");
            if (!json.has("content")) {
                if (!success) {
                    // 抛出 服务器返回错误信息
                    throw new ServerException(StateCode.C1000001);
                }
            }
            else{
                Object content = json.get(name);

                if (parseType == DataParse.ParseType.DATA) {
                    return adapter.fromJson(content.toString());
                } else if (parseType == DataParse.ParseType.NOT_DATA) {
                    return (T) content.toString();
                }

            }

        } catch (JSONException  e) {
            LogUtil.error(e.getMessage());
        } finally {
            value.close();
        }

        throw new ServerException(StateCode.C1000001);
    }

}
