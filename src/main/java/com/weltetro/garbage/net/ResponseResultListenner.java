/*
 * Callback contract through which VolleyUtils returns raw JSON replies or transport failures.
 */
package com.weltetro.garbage.net;

import org.json.JSONObject;

/**
 * http响应结果监听
 */
public interface ResponseResultListenner {

    void success(JSONObject response);

    void faild(int code, Object result);

}
