/*
 * Wires WebViewTestActivity's annotated fields and its back-button click to views under a given
 * root, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so setContentView must run before binding. Every lookup is required: a missing id
 * or a wrong view type throws an exception that names the field. unbind nulls every field and
 * removes the click listener; a second call throws IllegalStateException.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class WebViewTestActivity_ViewBinding implements Unbinder {
    private WebViewTestActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own field has been
     * cleared.
     */
    private View titleLeftView;

    @UiThread
    public WebViewTestActivity_ViewBinding(WebViewTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewTestActivity_ViewBinding(final WebViewTestActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
        target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
        titleLeftView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.adVeiw = Utils.findRequiredViewAsType(source, R.id.ad_veiw, "field 'adVeiw'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleLeftTxt = null;
        target.titleTxt = null;
        target.titleRightTxt = null;
        target.titleLayout = null;
        target.rootView = null;
        target.adVeiw = null;

        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
    }
}
