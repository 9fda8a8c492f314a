/*
 * Adds a caller-supplied millisecond offset to the device clock.
 */
package com.weltetro.common.utils;

public class FormatCurrentData {

    /** 按与服务器的时间差 diff（毫秒）校正后的当前时间 */
    public static long getMTime(long diff) {
        return System.currentTimeMillis() + diff;
    }
}
