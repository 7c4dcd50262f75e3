package jb.activity.mbook.http;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 广告位接口的 Retrofit：响应体直接按返回类型解析（无 success/content 包装），
 * 接口方法在调用线程上同步执行并返回结果。
 */
public class ApiClientFactory {

    public static String baseUrl = "http://ad.reader.example/";

    public Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        final ResponseAdapter<?> adapter = new GsonResponseAdapter<>(GsonHelper.getGson().getAdapter(TypeToken.get(type)));
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                try {
                                    return adapter.fromJson(value.string());
                                } finally {
                                    value.close();
                                }
                            }
                        };
                    }
                })
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
                        if (getRawType(returnType) == Call.class) {
                            return null;
                        }
                        return new CallAdapter<Object, Object>() {
                            @Override
                            public Type responseType() {
                                return returnType;
                            }

                            @Override
                            public Object adapt(Call<Object> call) {
                                try {
                                    return call.execute().body();
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        };
                    }
                })
                .build();
    }
}
