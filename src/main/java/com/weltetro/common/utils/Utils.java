/*
 * Reads screen metrics from the context's resources and turns strings into MD5 hex digests.
 */
package com.weltetro.common.utils;

import android.content.Context;

import java.security.MessageDigest;

public class Utils {

    /** 屏幕宽度（像素） */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 状态栏高度，取不到时为 0 */
    public static int getStateBarHeigh(Context context) {
        // The framework's status_bar_height dimension is looked up by name, and getIdentifier
        // returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 小写十六进制 MD5（32 位），用于请求签名 */
    public static String getMD5Str(String str) {
        try {
            // The text is encoded as UTF-8 before hashing, so the digest does not depend on the
            // device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, which prints as ff. %02x pads
                // small values, so 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions from the algorithm lookup or the encoding are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
