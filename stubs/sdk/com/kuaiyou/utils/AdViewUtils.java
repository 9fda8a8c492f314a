// Stand-in for the AdView ad SDK's AdViewUtils (SDK not served by any registry): logging only.
package com.kuaiyou.utils;

import android.util.Log;

public class AdViewUtils {

    public static void logInfo(String msg) {
        Log.i("AdView", msg);
    }
}
