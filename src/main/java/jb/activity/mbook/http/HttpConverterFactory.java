/*
 * Retrofit converter factory that reads an optional DataParse annotation on each service method to
 * choose how the response is unpacked. It pairs that choice with a Gson adapter for the declared
 * return type inside a ResponseBodyConverter. Request-body conversion is not overridden here.
 */
package jb.activity.mbook.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class HttpConverterFactory extends Converter.Factory {

    public static HttpConverterFactory create(Gson gson) {
        return new HttpConverterFactory(gson);
    }

    private final Gson gson;

    private HttpConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        DataParse.ParseType pt = DataParse.TYPE_DEFAULT;
        // The first DataParse annotation found wins; with none, TYPE_DEFAULT is used.
        for (Annotation annotation : annotations) {
            if (annotation instanceof DataParse) {
                pt = ((DataParse)annotation).value();
                break;
            }
        }

        // The adapter comes from the configured Gson, so the lenient number adapters apply to
        // numeric fields of the result type.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        GsonResponseAdapter resAdapter = new GsonResponseAdapter(adapter);
        return new ResponseBodyConverter(resAdapter, pt);
    }
}
