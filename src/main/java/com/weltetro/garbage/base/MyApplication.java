/*
 * Application subclass that publishes itself as a static singleton once onCreate runs. It keeps a
 * list of activities that register themselves, so exitApp can finish them together. It also
 * fetches the server clock and stores that clock's offset from the local clock in user-info
 * preferences. getInstance returns null until onCreate has run.
 */
package com.weltetro.garbage.base;

import android.app.Activity;
import android.app.Application;

import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存单例、管理已打开的页面、同步服务器时间
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 退出应用：关闭所有仍然存活的页面
     */
    public void exitApp() {
        // Only activities not already finishing or destroyed get finish, so none is finished
        // twice; the list is emptied afterwards in every case.
        for (Activity activity : activityList) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 获取服务器时间，保存与本地时间的差值 diff（请求的 tsp = 本地时间 + diff）
     */
    public void getTime() {
        HttpRequestManager.getInstance().sendGet(this, "gettime", "gettime", new JSONObject(), new ResultListenner() {
            @Override
            public void success(ResponseBean responseBean) {
                ResponseBean.DataBean data = responseBean.getData();
                try {
                    // A null data or non-numeric text makes Long.valueOf throw
                    // NumberFormatException, caught below; server text 1000500 against a local
                    // clock of 1000000 stores diff 500.
                    long diff = Long.valueOf(data == null ? null : data.getBusinessdata()) - System.currentTimeMillis();
                    MySharedPreferences.getUserInfo(MyApplication.this).edit().putLong("diff", diff).apply();
                } catch (NumberFormatException e) {
                    // 返回的不是时间：保留原来的 diff
                    e.printStackTrace();
                }
            }

            @Override
            public void faild(int code, String msg) {
            }

            @Override
            public void httpfaild() {
            }
        });
    }
}
