package jb.activity.mbook.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {
    /**
     * 创建Gson
     */
    public static Gson getGson() {
       return new GsonBuilder()
                .a(int.class, NumberTypeAdapters.INTEGER_TYPE_ADAPTER)
                .a(double.class, NumberTypeAdapters.DOUBLE_TYPE_ADATPER)
                .a(float.class, NumberTypeAdapters.FLOAT_TYPE_ADATPER)
                .a(long.class, NumberTypeAdapters.LONG_TYPE_ADAPTER)
                .a(Integer.class, NumberTypeAdapters.INTEGER_TYPE_ADAPTER)
                .a(Double.class, NumberTypeAdapters.DOUBLE_TYPE_ADATPER)
                .a(Float.class, NumberTypeAdapters.FLOAT_TYPE_ADATPER)
                .a(Long.class, NumberTypeAdapters.LONG_TYPE_ADAPTER)
                .create();
    }
}
