/*
 * Returns two app-private SharedPreferences files, one for user data and one for device
 * parameters. Each call looks its file up through the Context by a fixed name. SelectCityActivity
 * writes the chosen city into the user file.
 */
package com.weltetro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

    /** 用户信息：diff、userkey、user_city、user_city_code、user_city_selected、user_city_code_selected */
    public static SharedPreferences getUserInfo(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** 设备参数：IMEI */
    public static SharedPreferences getMobileParameters(Context context) {
        return context.getSharedPreferences("mobile_parameters", Context.MODE_PRIVATE);
    }
}
