/*
 * Sends the app's HTTP requests through VolleyUtils and turns each raw JSON reply into a
 * ResponseBean for a ResultListenner. A JSON POST first wraps its parameters in a common envelope
 * built by getParams, with a timestamp, device and user fields, a city code and a signed token. A
 * byte POST and every GET send their parameters as given. Replies are routed by the business code:
 * 0 means success, other codes mean failure, and transport errors or exceptions go to httpfaild.
 * The isTimeException flag links a POST that answers 10001 to the next successful GET, which then
 * reports times to analytics.
 */
package com.weltetro.garbage.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltetro.common.utils.FormatCurrentData;
import com.weltetro.common.utils.Log;
import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.utils.Utils;
import com.weltetro.common.widgets.toast.MyToast;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.config.HttpConfig;
import com.weltetro.garbage.othermodule.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求管理类： 基于Volley
 */
public class HttpRequestManager {

    /**
     * The JVM creates INSTANCE only when getInstance first touches LazyHolder, and class
     * initialization guarantees it is created once even with concurrent callers.
     */
    private static class LazyHolder {
        private static final HttpRequestManager INSTANCE = new HttpRequestManager();
    }

    private HttpRequestManager() {
    }
    /**
     * 获取单例
     */
    public static HttpRequestManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Prefix for every debug log line, followed by the caller's tag, so all lines of one request
     * can be filtered together.
     */
    final String PRO_TAG = "YOCO:";

    /**
     * 发起Post请求
     *
     * @param requestCode 请求接口配置Code
     * @param tag         请求tag
     * @param params      请求参数
     * @param listenner   请求结果回调
     */
    public void sendPost(Context context, String requestCode, String tag, JSONObject params,
                         ResultListenner listenner) {
        post(context, requestCode, tag, params, listenner, false);
    }
    /**
     * This byte-array overload reaches the image post, which does not call getParams, so no
     * envelope, timestamp or token is added.
     */
    public void sendPost(Context context, String requestCode, String tag, byte[] params,
                         ResultListenner listenner) {
        post(context, requestCode, tag, params, listenner, false);
    }
    /**
     * 发起Post请求
     */
    public void sendPost(Context context, String requestCode, String tag, JSONObject params,
                         ResultListenner listenner, boolean isPostList) {
        // isPostList is only passed through to VolleyUtils, which decides its effect.
        post(context, requestCode, tag, params, listenner, isPostList);
    }
    /**
     * 发起Get请求
     *
     * @param requestCode 请求接口配置Code
     * @param tag         请求tag
     * @param params      请求参数
     * @param listenner   请求结果回调
     */
    public void sendGet(Context context, String requestCode, String tag, JSONObject params,
                        ResultListenner listenner) {
        get(context, requestCode, tag, params, listenner, false);
    }
    /**
     * 发起Get请求
     */
    public void sendGet(Context context, String requestCode, String tag, JSONObject params,
                        ResultListenner listenner, boolean isUpdate) {
        get(context, requestCode, tag, params, listenner, isUpdate);
    }
    /**
     * Shared by all requests on the singleton. It is set by any POST answering 10001 and cleared
     * by the next GET whose code is 0, so several 10001 answers before that GET produce a single
     * report.
     */
    private boolean isTimeException = false;
    /**
     * Post请求
     */
    private void post(final Context context, String requestCode, final String tag, JSONObject params,
                      final ResultListenner listenner, final boolean isPostList) {
        try {
            // The request code is looked up in HttpConfig's map; an unknown code gives a null url,
            // which is logged and handed to VolleyUtils unchanged.
            String url = HttpConfig.getUrlByCode().get(requestCode);
            Log.logd(PRO_TAG + tag + " request url:" + url);
            //配置公共参数
            params = getParams(context, params);
            // params now holds the envelope from getParams, so the log shows the signed request
            // body rather than the caller's fields.
            Log.logd(PRO_TAG + tag + " request params:" + params.toString());
            VolleyUtils.getInstance().requestPost(tag, url, params, new ResponseResultListenner() {

                @Override
                public void success(JSONObject response) {
                    Log.logd(PRO_TAG + tag + " request success,and return：" + response.toString());
                    ResponseBean responseBean = JSON.parseObject(response.toString(), ResponseBean.class);
                    if (responseBean != null) {
                        // Routing by code: 0 calls success; 10101 calls nothing, so the listener
                        // never hears back; 10001 raises the time flag and fails with a fixed
                        // message; any other code fails with the server's msg.
                        if (responseBean.getCode() == 0) {
                            //如果返回成功
                            if (listenner != null) {
                                listenner.success(responseBean);
                            }
                        } else {
                            // 10101 不回调
                            if (10101 != responseBean.getCode()) {
                                //如果返回失败
                                if (10001 == responseBean.getCode()) {
                                    //统计时间获取异常
                                    isTimeException = true;
                                    MobclickAgent.reportError(context, "REQUEST_TIME_EXCEPTION！");
                                    // After the analytics report, the application's getTime is
                                    // called, and the listener then gets the fixed message instead
                                    // of the server's msg.
                                    MyApplication.getInstance().getTime();
                                    if (listenner != null) {
                                        listenner.faild(responseBean.getCode(), "网络请求失败");
                                    }
                                } else {
                                    if (listenner != null) {
                                        listenner.faild(responseBean.getCode(), responseBean.getMsg());
                                    }
                                }
                            }
                        }
                    } else {
                        // A null bean is treated as a business failure with code -1, not as
                        // httpfaild.
                        if (listenner != null) {
                            listenner.faild(-1, "网络异常，请稍后再试");
                        }
                    }
                }

                // Transport-level failure from Volley: the code is only logged, and the listener
                // gets httpfaild with no code or message.
                @Override
                public void faild(int code, Object result) {
                    Log.logd(PRO_TAG + tag + " request faild：" + code);
                    if (listenner != null) {
                        listenner.httpfaild();
                    }
                }
            }, isPostList);
        } catch (Exception e) {
            // An exception thrown while building or queuing the request, such as a null params
            // reaching getParams, ends up here and is reported as httpfaild.
            Log.logd(PRO_TAG + tag + " request faild：");
            if (listenner != null) {
                listenner.httpfaild();
            }
            e.printStackTrace();
        }
    }
    /**
     * Post请求
     */
    private void post(final Context context, String requestCode, final String tag, byte[] params,
                      final ResultListenner listenner, final boolean isPostList) {
        try {
            String url = HttpConfig.getUrlByCode().get(requestCode);
            Log.logd(PRO_TAG + tag + " request url:" + url);
            // The bytes are posted as they are, with no common parameters or token, unlike the
            // JSONObject post.
            VolleyUtils.getInstance().requestPostImage(tag, url, params, new ResponseResultListenner() {

                @Override
                public void success(JSONObject response) {
                    Log.logd(PRO_TAG + tag + " request success,and return：" + response.toString());
                    ResponseBean responseBean = JSON.parseObject(response.toString(), ResponseBean.class);
                    if (responseBean != null) {
                        // Same routing as the JSONObject post: 10101 gets no callback and 10001
                        // raises the time flag.
                        if (responseBean.getCode() == 0) {
                            //如果返回成功
                            if (listenner != null) {
                                listenner.success(responseBean);
                            }
                        } else {
                            // 10101 不回调
                            if (10101 != responseBean.getCode()) {
                                //如果返回失败
                                if (10001 == responseBean.getCode()) {
                                    //统计时间获取异常
                                    isTimeException = true;
                                    MobclickAgent.reportError(context, "REQUEST_TIME_EXCEPTION！");
                                    MyApplication.getInstance().getTime();
                                    if (listenner != null) {
                                        listenner.faild(responseBean.getCode(), "网络请求失败");
                                    }
                                } else {
                                    if (listenner != null) {
                                        listenner.faild(responseBean.getCode(), responseBean.getMsg());
                                    }
                                }
                            }
                        }
                    } else {
                        if (listenner != null) {
                            listenner.faild(-1, "网络异常，请稍后再试");
                        }
                    }
                }

                @Override
                public void faild(int code, Object result) {
                    Log.logd(PRO_TAG + tag + " request faild：" + code);
                    if (listenner != null) {
                        listenner.httpfaild();
                    }
                }
            }, isPostList);
        } catch (Exception e) {
            Log.logd(PRO_TAG + tag + " request faild：");
            if (listenner != null) {
                listenner.httpfaild();
            }
            e.printStackTrace();
        }
    }

    /**
     * Get请求
     */
    private void get(final Context context, String requestCode, final String tag, JSONObject params,
                     final ResultListenner listenner,final boolean isUpdate) {
        try {
            String url = HttpConfig.getUrlByCode().get(requestCode);
            Log.logd(PRO_TAG + tag + " request url:" + url);
            // GET does not call getParams, so the caller's params go out without the envelope; a
            // null params throws here and is handled by the catch below.
            Log.logd(PRO_TAG + tag + " request params:" + params.toString());
            VolleyUtils.getInstance().requestGet(tag, url, params, new ResponseResultListenner() {

                @Override
                public void success(JSONObject response) {
                    Log.logd(PRO_TAG + tag + " request success,and return：" + response.toString());
                    ResponseBean responseBean = JSON.parseObject(response.toString(), ResponseBean.class);
                    if (responseBean != null) {
                        // GET has no special cases for 10101 or 10001; every nonzero code goes to
                        // faild with the server's msg.
                        if (responseBean.getCode() == 0) {
                            // The first successful GET after a 10001 POST reports the
                            // diff-adjusted local time, computed the same way as tsp, next to the
                            // server's businessdata. It then clears the flag.
                            if (isTimeException) {
                                isTimeException = false;
                                long localTime = FormatCurrentData.getMTime(MySharedPreferences.getUserInfo(context).getLong("diff", 0));
                                String serverTime = responseBean.getData() == null ? null : responseBean.getData().getBusinessdata();
                                MobclickAgent.reportError(context, "REQUEST_TIME_EXCEPTION  localTime=" + localTime + "|serverTime=" + serverTime);
                            }
                            if (listenner != null) {
                                listenner.success(responseBean);
                            }
                        } else {
                            if (listenner != null) {
                                listenner.faild(responseBean.getCode(), responseBean.getMsg());
                            }
                        }
                    } else {
                        if (listenner != null) {
                            listenner.faild(-1, "网络异常，请稍后再试");
                        }
                    }
                }

                @Override
                public void faild(int code, Object result) {
                	// Unlike the POST paths, a transport failure on GET also shows a toast before
                	// httpfaild is called.
                	MyToast.getInstance().showToast(context, "网络异常，请稍后再试");
                    Log.logd(PRO_TAG + tag + " request faild：" + code);
                    if (listenner != null) {
                        listenner.httpfaild();
                    }
                }
            },isUpdate);
        } catch (Exception e) {
            Log.logd(PRO_TAG + tag + " request faild：");
            if (listenner != null) {
                listenner.httpfaild();
            }
            e.printStackTrace();
        }
    }

    /**
     * 取消所有等待和执行中的网络请求
     *
     * @param tag 请求的tag
     */
    public void requestCancelAll(Object tag) {
        // Requests match by the tag they were queued with, which is the tag given to sendPost or
        // sendGet.
        VolleyUtils.getInstance().requestCancelAll(tag);
    }

    /**
     * 日志统计上传
     */
    public void logStatisticsRequest(Context context, String requestCode, JSONObject params) {
        try {
            // The request code also serves as the Volley tag, so requestCancelAll(requestCode)
            // cancels these uploads.
            final String tag = requestCode;
            String url = HttpConfig.getUrlByCode().get(requestCode);
            Log.logd(PRO_TAG + tag + " request url:" + url);
            //配置公共参数
            params = getParams(context, params);
            Log.logd(PRO_TAG + tag + " request params:" + params.toString());
            // Results are only logged and there is no listener, so a failed upload never reaches
            // the caller.
            VolleyUtils.getInstance().requestPost(tag, url, params, new ResponseResultListenner() {

                @Override
                public void success(JSONObject response) {
                    Log.logd(PRO_TAG + tag + " request success,and return：" + response.toString());
                }

                @Override
                public void faild(int code, Object result) {
                    Log.logd(PRO_TAG + tag + " request faild：" + code);
                }
            }, false);
        } catch (Exception e) {
            Log.logd(PRO_TAG + requestCode + " request faild：");
            e.printStackTrace();
        }
    }

    /**
     * 配置公共参数
     *
     * @param params 业务参数
     */
    public JSONObject getParams(Context context, JSONObject params) {
        // Caller fields are nested under "data" beside the common fields, for example
        // {"data":{"id":1},"tsp":"…","did":"…","token":"…","cid":"…"}.
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty object gets a "scalar" entry with an empty value, so "data" is never {}.
            // This changes the caller's own object.
            if (params.length() == 0) {
                params.put("scalar", "");
            }
            jsonObject.put("data", params);
            // tsp is the current time shifted by the stored "diff" offset, which defaults to 0.
            // The same currentTime feeds the signature, so the server can check tsp against token.
            long currentTime = FormatCurrentData.getMTime(MySharedPreferences.getUserInfo(context)
                    .getLong("diff", 0L));
            jsonObject.put("tsp", currentTime + "");
            // A missing IMEI or userkey is sent as an empty string rather than left out.
            String imei = MySharedPreferences.getMobileParameters(context).getString("IMEI", "");
            jsonObject.put("did", imei + "");
            jsonObject.put("dip", "2");
            // Height comes first, so a 1920-high, 1080-wide screen gives "1920*1080".
            jsonObject.put("dpi", Utils.getDisplayHeight(context) + "*" + Utils.getDisplayWidth(context));
            jsonObject.put("vid", "111");
            jsonObject.put("ukey", MySharedPreferences.getUserInfo(context).getString("userkey", "") + "");
            // 签名：md5(did + data + tsp + key) 截取
            String token = Utils.getMD5Str(jsonObject.get("did")
                    + "" + jsonObject.get("data") + currentTime + "SIGN_KEY_PLACEHOLDER");
            // A 32-character digest keeps the 25 characters at indices 3 through 27. A string
            // shorter than 28 is sent whole.
            jsonObject.put("token", token.length() >= 28 ? token.substring(3, 28) : token);
            String selectSubCode = MySharedPreferences.getUserInfo(context).getString("user_city_code_selected", "");
            // The selected city code comes first, then the stored user_city_code, then the literal
            // default when neither is stored.
            jsonObject.put("cid", TextUtils.isEmpty(selectSubCode) ? MySharedPreferences.getUserInfo(context).getString("user_city_code", "610100") : selectSubCode);
        } catch (JSONException e) {
            Log.loge("公共参数封装异常");
            e.printStackTrace();
        }
        return jsonObject;
    }
}
