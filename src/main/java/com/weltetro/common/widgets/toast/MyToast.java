/*
 * A single shared instance that shows short toasts. It keeps no state, so each call builds a new
 * Toast.
 */
package com.weltetro.common.widgets.toast;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    private static final MyToast INSTANCE = new MyToast();

    public static MyToast getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
