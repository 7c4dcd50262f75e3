package jb.activity.mbook.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口返回数据的解析方式，由 HttpConverterFactory 读取；未标注的方法按 TYPE_DEFAULT 解析。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataParse {

    ParseType TYPE_DEFAULT = ParseType.DATA;

    ParseType value() default ParseType.DATA;

    enum ParseType {
        /** content 解析为返回类型 */
        DATA,
        /** content 原样作为字符串返回 */
        NOT_DATA,
        /** 返回整个响应体 */
        NONE
    }
}
