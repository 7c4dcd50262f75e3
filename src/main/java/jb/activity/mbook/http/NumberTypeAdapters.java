/*
 * Gson adapters for Double, Float, Long and Integer that share one lenient read. JSON null, an
 * empty string, or a value that throws while being read or parsed yields zero instead of an error.
 * Each subclass supplies only the string-to-number parse, and the singletons are registered in
 * GsonHelper for primitive and boxed types.
 */
package jb.activity.mbook.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NumberTypeAdapters {

    public static final DoubleTypeAdatper DOUBLE_TYPE_ADATPER = new DoubleTypeAdatper();
    public static final FloatTypeAdatper FLOAT_TYPE_ADATPER = new FloatTypeAdatper();
    public static final LongTypeAdapter LONG_TYPE_ADAPTER = new LongTypeAdapter();
    public static final IntegerTypeAdapter INTEGER_TYPE_ADAPTER = new IntegerTypeAdapter();

    private static abstract class NumberTypeAdapter<T extends Number> extends TypeAdapter<T>{

        @Override
        public void write(JsonWriter out, T value) throws IOException {

        }

        // 空值或无法解析时按 0 处理
        @Override
        public T read(JsonReader in) throws IOException {
            try{
                if(in.peek() == JsonToken.NULL){
                    in.nextNull();
                    // nextNull consumes the null token before the zero is returned, keeping the
                    // reader positioned on the next value.
                    return parse("0");
                }
                // nextString accepts quoted and unquoted numbers, so "12" and 12 both give 12; for
                // an Integer, "12.5" or an out-of-range value makes valueOf throw, and the catch
                // returns 0.
                String value = in.nextString();
                if(!value.equals("")){
                    return parse(value);
                }
            }catch (Exception e){
            }
          return parse("0");
        }

        /**
         * Also called with "0" for the fallback, so every implementation must accept that string.
         */
        protected abstract T parse(String s);
    }

    static  class DoubleTypeAdatper extends NumberTypeAdapter<Double> {

        private DoubleTypeAdatper() {
            super();
        }

        @Override
        protected Double parse(String s) {
            return  Double.valueOf(s);
        }
    }

    static class FloatTypeAdatper extends NumberTypeAdapter<Float>{

        private FloatTypeAdatper() {
            super();
        }

        @Override
        protected Float parse(String s) {
            return Float.valueOf(s);
        }
    }

    static class LongTypeAdapter extends NumberTypeAdapter<Long>{

        private LongTypeAdapter() {
            super();
        }

        @Override
        protected Long parse(String s) {
            return Long.valueOf(s);
        }
    }

    static class IntegerTypeAdapter extends NumberTypeAdapter<Integer>{

        private IntegerTypeAdapter() {
            super();
        }

        @Override
        protected Integer parse(String s) {
            return Integer.valueOf(s);
        }
    }
}
