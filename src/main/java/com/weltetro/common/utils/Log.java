/*
 * Wraps android.util.Log so that debug and error messages all use one fixed tag.
 */
package com.weltetro.common.utils;

/** 应用日志，统一一个 tag */
public class Log {
    private static final String TAG = "garbage";

    public static void logd(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void loge(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
