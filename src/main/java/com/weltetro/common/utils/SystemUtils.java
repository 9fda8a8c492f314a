/*
 * Two stateless helpers: one closes the soft keyboard for a view's window, and the other tells
 * whether an Activity context is ending.
 */
package com.weltetro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    /** 隐藏软键盘 */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup may return null, so the hide call is skipped instead of throwing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Activity 正在结束或已销毁时为 true；其他 Context 为 false */
    public static boolean isDestroy(Context context) {
        // Contexts that are not activities, such as the application, have no lifecycle end to
        // report.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
