/*
 * Hosts SettingFragment in the window's content area and adds it only on first creation.
 */
package com.weltetro.garbage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.weltetro.garbage.activity.fragment.SettingFragment;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;

/**
 * 设置页：MainActivity 以请求码 111 打开，承载 SettingFragment；换了城市时返回 RESULT_OK
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingFragment())
                    .commit();
        }
    }
}
