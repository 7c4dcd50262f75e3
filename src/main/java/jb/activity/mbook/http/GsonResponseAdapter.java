/*
 * Wraps a Gson TypeAdapter as a ResponseAdapter so ResponseBodyConverter can turn the extracted
 * JSON text into T.
 */
package jb.activity.mbook.http;

import com.google.gson.TypeAdapter;

import java.io.IOException;

public class GsonResponseAdapter<T> implements ResponseAdapter<T> {

    private TypeAdapter<T> adapter;

    public GsonResponseAdapter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T fromJson(String value) throws IOException{
        return adapter.fromJson(value);
    }
}
