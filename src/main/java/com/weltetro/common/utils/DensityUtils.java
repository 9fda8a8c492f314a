/*
 * Multiplies a dp length by the display density from the context's resources to get whole pixels.
 */
package com.weltetro.common.utils;

import android.content.Context;

/** 尺寸换算 */
public class DensityUtils {

    /** dp 转 px，按屏幕密度四舍五入 */
    public static int Dp2px(Context context, float dp) {
        // With dp 10 and density 1.5: 15.0 + 0.5 = 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
