package com.weltetro.garbage.net;

import com.weltetro.garbage.beans.ResponseBean;

/**
 * 请求结果监听
 */
public interface ResultListenner {

    // 此success是在请求非网络异常返回的情况下，在json解析返回之后回调处理，表示业务成功
    void success(ResponseBean responseBean);

    // 此faild是在请求非网络异常返回的情况下返回的失败回调
    void faild(int code, String msg);

    // 此faild是在请求网络异常请求下的统一失败回调，表示网络请求失败或网络异常
    void httpfaild();

}
