// Stand-in for the Umeng analytics SDK (not served by any registry): error reports go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", "reportError: " + error);
    }
}
