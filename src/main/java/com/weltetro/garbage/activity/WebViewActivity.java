/*
 * Loads a URL passed in the intent into a WebView, shows the page's own title in the title bar
 * and, when asked to, offers a share button. onCreate reads URL, TITLE, DES and IS_SHARE from the
 * extras, installs the clients and settings, then loads the URL with one extra request header. The
 * back key steps back through the WebView's history before leaving the screen, and onDestroy
 * destroys the WebView.
 */
package com.weltetro.garbage.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    private String url, title, des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // Callers must put extras on the intent; getExtras returns null otherwise and these reads
        // throw.
        url = getIntent().getExtras().getString("URL");
        title = getIntent().getExtras().getString("TITLE");
        des = getIntent().getExtras().getString("DES");
        // Sharing is opt-in: a missing IS_SHARE defaults to false and leaves the right title text
        // with no icon or listener.
        if(getIntent().getExtras().getBoolean("IS_SHARE", false)){
            initRightBtn();
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        // This client replaces the plain one set above. The page's title overwrites the title
        // text, but the title field keeps the intent's TITLE for sharing, because the callback
        // parameter shadows it.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTxt.setText(title);
            }
        };
        webView.setWebChromeClient(wvcc);
        webViewSetting();
        // Entries in this map go out as additional HTTP headers on this load request.
        Map<String,String> map=new HashMap<>();
        map.put("vid", "111");
        webView.loadUrl(url, map);
    }

    private void initRightBtn(){
        Drawable shareDrawable = context.getResources().getDrawable(R.mipmap.icon_share_black);
        // setCompoundDrawables draws nothing visible without bounds, so they are set first to the
        // drawable's minimum size.
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        titleRightTxt.setCompoundDrawables(null, null, shareDrawable, null);
        titleRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "" + prefix turns any null field into "null" before it reaches the dialog.
                showShareDialog("" + url, "" + title, "" + des);
            }
        });
    }

    private void webViewSetting(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置是否支持JS
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Limits the app cache to 1024 * 1024 * 30 = 31,457,280 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 30);

        // One folder under the app's private files directory serves both the database path and the
        // app cache path.
        String appCachePath = getFilesDir().getAbsolutePath() + "/webViewCache/";
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新的窗口
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不使用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default result lets each link load inside this WebView instead of another app.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    //重写onKeyDown--作用如果当前页面有网页，则会退到上一面，否则退出该页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the WebView has history. For example,
        // after following two links, two presses step back to the first page and a third leaves
        // the screen.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.title_left_txt)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources after the activity's own teardown.
        webView.destroy();
        webView = null;
    }

    private void showShareDialog(String url, String title, String des) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, rootView, url, title, des);
        sharePopupWindow.show();
    }
}
