package jb.activity.mbook.http;

import java.io.IOException;

/**
 * 把响应中的 json 文本转换为对象。
 */
public interface ResponseAdapter<T> {

    T fromJson(String value) throws IOException;
}
