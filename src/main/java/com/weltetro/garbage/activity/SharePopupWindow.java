/*
 * A popup with share and cancel buttons. The short constructor reads the link, title and
 * description from string resources and delegates to the full one. The full constructor inflates
 * the layout, stores the share text and routes both buttons to onClick. show places the popup at
 * the bottom of the parent's window, and either button then dismisses it.
 */
package com.weltetro.garbage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weltetro.garbage.R;

/**
 * 分享弹窗：显示在给定 View 的底部，分享按钮把标题、描述和链接交给系统分享面板
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View parent;
    private String url, title, des;

    /**
     * 分享 App 本身
     */
    public SharePopupWindow(Activity activity, View parent) {
        this(activity, parent, activity.getString(R.string.share_app_url), activity.getString(R.string.app_name),
                activity.getString(R.string.share_app_des));
    }

    public SharePopupWindow(Activity activity, View parent, String url, String title, String des) {
        // The popup is full width and as tall as its content, and it is focusable so that it takes
        // key events and the back key closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.parent = parent;
        this.url = url;
        this.title = title;
        this.des = des;
        // A transparent background is set because some platform versions need a background before
        // outside touches can dismiss a PopupWindow.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.share_btn).setOnClickListener(this);
        getContentView().findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    public void show() {
        // With BOTTOM gravity and zero offsets the popup sits at the window's bottom edge. parent
        // only identifies that window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_btn) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The title is repeated in the body for apps that ignore EXTRA_SUBJECT.
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + des + "\n" + url);
            // createChooser shows the picker every time instead of a remembered default app.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
        // This runs for both buttons, so sharing also closes the popup.
        dismiss();
    }
}
