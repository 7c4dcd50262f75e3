package jb.activity.mbook.http;

/**
 * 带状态码的请求异常，消息为状态码的说明。
 */
public class ServerException extends RuntimeException {

    private final StateCode code;

    public ServerException(StateCode code) {
        super(code.getMessage());
        this.code = code;
    }

    public StateCode getCode() {
        return code;
    }
}
