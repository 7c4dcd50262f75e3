/*
 * Builds a Gson whose int, long, float and double handling, primitive and boxed, goes through
 * NumberTypeAdapters, so null, empty or unparseable numbers become zero; Http passes it to its
 * converter factory.
 */
package jb.activity.mbook.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {
    /**
     * 创建Gson
     */
    public static Gson getGson() {
       // Each call makes a new Gson; primitive and wrapper classes are registered separately
       // because Gson looks adapters up by exact type.
       return new GsonBuilder()
                .registerTypeAdapter(int.class, NumberTypeAdapters.INTEGER_TYPE_ADAPTER)
                .registerTypeAdapter(double.class, NumberTypeAdapters.DOUBLE_TYPE_ADATPER)
                .registerTypeAdapter(float.class, NumberTypeAdapters.FLOAT_TYPE_ADATPER)
                .registerTypeAdapter(long.class, NumberTypeAdapters.LONG_TYPE_ADAPTER)
                .registerTypeAdapter(Integer.class, NumberTypeAdapters.INTEGER_TYPE_ADAPTER)
                .registerTypeAdapter(Double.class, NumberTypeAdapters.DOUBLE_TYPE_ADATPER)
                .registerTypeAdapter(Float.class, NumberTypeAdapters.FLOAT_TYPE_ADATPER)
                .registerTypeAdapter(Long.class, NumberTypeAdapters.LONG_TYPE_ADAPTER)
                .create();
    }
}
