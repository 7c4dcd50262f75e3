/*
 * Enumerates the app's status codes, each pairing a numeric status string with a display message;
 * ServerException carries one as its code. The static helpers look a constant up by status string,
 * falling back to C0000000 or a placeholder message when nothing matches. They also classify a
 * Throwable by comparing a ServerException's status with C1000000 or C1000003.
 */
package jb.activity.mbook.http;

import android.content.Context;

public enum  StateCode {

        /**
         * 通用异常
         */
        C0000000("0000000", "未知异常"),

        C1000000("1000000", "网络异常"),

        C1000001("1000001", "返回数据格式有误"),

        C1000002("1000002", "图片上传失败"),

        C1000003("1000003", "图片上传Token失效"),

        /**
         * 成功
         */
        C2000000("2000000", "调用成功"),

        C5000000("5000000", "通用的失败状态码"),

        C5000001("5000001", "找不到"),

        C5000103("5000103", "会话信息失效"),

        /**
         * 退出登录成功
         */
        C50001030("50001030", "退出登录成功"),

        /**
         * 修改密码成功
         */
        C50001031("50001031", "修改密码成功"),

        C5000104("5000104", "用户未登录"),

        C5000105("5000105", "帐号或密码错误"),

        C5000106("5000106", "帐号不存在"),

        C5000107("5000107", "手机校验码错误"),

        C5000108("5000108", "参数不完整"),

        C5000504("5000504", "用户已经被禁用"),

        C5000509("5000509", "该手机号已被注册"),

        C5000505("5000505", "手机号码不存在");


    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    StateCode() {

    }

    StateCode(String status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public String toString() {
        return "StateCode{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public static String getMessage(Context context, String status){
        for (StateCode code : StateCode.values()) {
            // A linear scan over all constants, where the first one with an equal status wins.
            if(code.getStatus().equals(status)){
                return code.getMessage();
            }
        }
        return "待添加的错误码";
    }


    public static StateCode getStateCode(String status){
        // Null and unknown statuses both map to the generic C0000000.
        if(status == null){
            return C0000000;
        }
        for (StateCode code : StateCode.values()) {
            if(code.getStatus().equals(status)){
                return code;
            }
        }
        return C0000000;
    }


    public static boolean isNetWorkException(Throwable t){
        if(t instanceof ServerException){
             // Compares status strings rather than enum identity; for example, the ServerException
             // C1000000 thrown by LoggingInterceptor for a failed call gives true, and a Throwable
             // that is not a ServerException gives false.
             return (((ServerException) t).getCode()).getStatus().equals(C1000000.getStatus());
        }
        return false;
    }

    public static boolean isUploadTokenInvalid(Throwable t){
        if(t instanceof ServerException){
            return (((ServerException) t).getCode()).getStatus().equals(C1000003.getStatus());
        }
        return false;
    }
}
