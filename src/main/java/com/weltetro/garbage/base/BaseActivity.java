/*
 * Base class for the app's screens. It exposes the activity as a Context field, shows toasts
 * through MyToast, and manages one lazily built loading dialog per activity. On API 23 and above
 * it can also switch the status bar between dark and light icons.
 */
package com.weltetro.garbage.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetro.common.widgets.toast.MyToast;

/**
 * 页面基类
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Subclasses and their anonymous callbacks use this field in place of this.
     */
    protected Context context;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The field is assigned before super.onCreate, so it is already set by the time any
        // subclass code runs.
        context = this;
        super.onCreate(savedInstanceState);
    }

    public void showToast(String msg) {
        MyToast.getInstance().showToast(this, msg);
    }

    /**
     * 显示加载框（不可取消）；已显示时只更新文字
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            // 16dp converted to pixels. At density 2 this gives 32.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(this);
            layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(this));
            TextView textView = new TextView(this);
            // The framework id lets later calls find this label again through the dialog without
            // storing a field.
            textView.setId(android.R.id.message);
            textView.setPadding(pad, 0, 0, 0);
            layout.addView(textView);
            loadingDialog = new Dialog(this);
            // requestWindowFeature must be called before setContentView, or the platform throws.
            loadingDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        TextView textView = loadingDialog.findViewById(android.R.id.message);
        textView.setText(msg);
        // A null or empty message hides the label and leaves only the spinner.
        textView.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        // Checking isShowing lets repeat calls change the text without showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever built or if it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 状态栏文字颜色：dark 为 true 时深色文字，否则浅色
     */
    public void setStatusBarModle(boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so on older versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only that one bit is set or cleared, and the other system UI flags are kept.
            decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
