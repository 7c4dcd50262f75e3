/*
 * Serializes any object with a plain Gson into a UTF-8 JSON request body.
 */
package jb.activity.mbook.http;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonBodyHelper {

    public static RequestBody parse(Object param){
        Gson gson = new Gson();
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gson.toJson(param));
    }
    public static RequestBody parse(Object param,String parEle){
        Gson gson = new Gson();
        // replaceAll treats parEle as a regular expression and removes every match from the
        // serialized JSON, so characters such as '.' match more than themselves.
        String json = gson.toJson(param).replaceAll(parEle, "");
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
    }
}
