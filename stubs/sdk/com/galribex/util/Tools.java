// Stand-in for the AdView ad SDK's Tools (SDK not served by any registry): logging only.
package com.galribex.util;

import android.util.Log;

public class Tools {

    public static void logInfo(String msg) {
        Log.i("AdView", msg);
    }
}
