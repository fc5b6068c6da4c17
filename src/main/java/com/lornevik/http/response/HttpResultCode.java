/*
 * Result codes read from a response body's resultCode field, separate from the HTTP status.
 * BaseCallback checks HTTP_RESULT_SUCCESS for IBaseResponse2 bodies and passes any other value
 * unchanged to onFailed.
 */
package com.lornevik.http.response;

public interface HttpResultCode {
    //200 成功
    int HTTP_RESULT_SUCCESS = 200;
    //20012 帐号密码错误
    int HTTP_RESULT_ERROR_PW = 20012;

    // 未知代码
    int HTTP_RESULT_UN_KNOW = -1000;
    //0 失败
    int HTTP_RESULT_ERROR = 0;
    //40002 token失效
    int HTTP_RESULT_TOKEN_LOSE_EFFICACY = 40002;
    //40003 token失效
    int HTTP_RESULT_TOKEN_2 = 40003;
    //50001 无返回值
    int HTTP_RESULT_NO_RESULT = 50001;
    //没有权限返回码
    int HTTP_RESULT_NO_PERMISSION = 60001;

}
