/*
 * Shows a web page in a WebView whose address comes from the launching intent's "URL" extra, under
 * a header with a back button, the page title and an optional share button, above an ad banner.
 * onCreate binds views, configures the WebView and loads the page. Page scripts call the "android"
 * bridge object, whose method hands a JSON string to a main-thread Handler; that Handler opens the
 * share popup for code 4 messages. The Handler and onDestroy share the webView field: once
 * onDestroy nulls it, bridge messages that arrive later are dropped. The Back key steps through
 * the page history before leaving the activity, and the ad listener callbacks show or hide the
 * banner container.
 */
package com.weltetro.garbage.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.manager.AdViewBannerManager;
import com.weltetro.common.utils.Log;
import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.push.JSExtrasBean;
import com.weltetro.garbage.beans.push.PushResBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 用与测试的WebView类
 */
public class WebViewTestActivity extends BaseActivity implements AdViewBannerListener {

    /*----------------------view控件绘制----------------------*/
    //返回键
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;

    //标题
    @BindView(R.id.title_txt)
    TextView titleTxt;

    //右侧分享按钮
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;

    //头部布局
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    //WebView
    @BindView(R.id.web_view)
    WebView webView;

    //根布局
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    //ADVIEW
    @BindView(R.id.ad_veiw)
    LinearLayout adVeiw;

    /*---------------------view控件绘制结束----------------------*/


    /*-----------------------全局变量-------------------------*/

    private String url;

    /*-----------------------全局变量结束-------------------------*/


    /*--------------------生命周期-------------------*/

    /**
     * @方法名 onCreate
     * @说明 生命周期：页面生成
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置View
        setContentView(R.layout.activity_webview_test);

        //绑定控件注解
        ButterKnife.bind(this);

        //设置状态栏模式
        setStatusBarModle(true);

        //将页面添加到MyApplication里面
        MyApplication.getInstance().addActivity(this);

        //获取跳转数据
        url = getIntent().getExtras().getString("URL");

        //设置右侧按钮
        if (getIntent().getExtras().getBoolean("IS_SHARE", false)) {
            // Only when the IS_SHARE extra is true does the right header text get the share icon
            // and its click handler; otherwise it gets neither.
            initRightBtn();
        }

        //javascript注册
        webView.addJavascriptInterface(new JSHook(), "android");
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(webViewClient);
        // Each setWebChromeClient call replaces the previous client, so this title-tracking client
        // is the one in effect; it copies every page title the WebView reports into the header
        // text.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTxt.setText(title);
            }
        };
        webView.setWebChromeClient(wvcc);

        //webview设置
        webViewSetting();

        //造了一个header
        Map<String, String> extraHeaders = new HashMap<>();
        // The extra header goes only with this first request; navigations the page makes later do
        // not carry it.
        extraHeaders.put("vid", "111");
        // webViewSetting runs before this call, so the first load already has JavaScript, DOM
        // storage and the extended user agent.
        webView.loadUrl(url, extraHeaders);

        //背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);

        // The banner request starts after the page load begins; the container's visibility changes
        // only when an ad callback arrives.
        createAd();
    }

    /**
     * @方法名 onDestroy
     * @说明 清除数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // Nulling the field after destroy lets the Handler recognise bridge messages still queued
        // after teardown and skip them.
        webView = null;
    }

    /*--------------------------生命周期结束--------------------------*/


    /*--------------------初始化-------------------------*/

    /**
     * @方法名 initRightBtn
     * @说明 设置右侧按钮
     */
    private void initRightBtn() {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not show.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_share_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightTxt.setCompoundDrawables(null, null, drawable, null);
        titleRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns a null url into the text "null" instead
                // of passing null to the popup.
                showShareDialog("" + url, "全市垃圾分类统一考试，测测你能得几分。", "垃圾分类专家是最专业、最全的知识宝库。");
            }
        });
    }

    /*--------------------初始化结束-------------------------*/


    /*---------------------监听事件------------------------*/

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Created on the main thread during field initialisation, this Handler runs handleMessage
        // on the main looper, so bridge calls that arrive on a WebView background thread can
        // safely reach views here.
        @Override
        public void handleMessage(Message msg) {
            //释放了,不能操作
            if (webView == null) {
                return;
            }
            //获取传递数据
            String data = (String) msg.obj;
            Log.loge("JSToNative:" + data);
            //解析传递数据code,不同传递不同数据
            try {
                JSExtrasBean jsExtrasBean = JSON.parseObject(data, JSExtrasBean.class);
                // Only code 4 is acted on: its extras string is parsed a second time as a
                // PushResBean, and the share popup opens with that data's url, title and
                // description. Any other code, a null parse result or missing data does nothing,
                // and a JSONException only prints its stack trace.
                if (jsExtrasBean != null && jsExtrasBean.getCode() == 4) {
                    PushResBean pushResBean = JSON.parseObject(jsExtrasBean.getExtras(), PushResBean.class);
                    if (pushResBean != null && pushResBean.getData() != null) {
                        showShareDialog(pushResBean.getData().getUrl(), pushResBean.getData().getTitle(), pushResBean.getData().getDes());
                    }
                    return;
                }
            } catch (JSONException e) {
                // 页面传来的不是这样的 JSON 对象：忽略
                e.printStackTrace();
            }

        }
    };

    /**
     * The binding class routes debounced clicks on the left header text to this method.
     */
    @OnClick({R.id.title_left_txt})
    public void onViewClicked() {
        finish();
    }

    //WebViewClient
    private WebViewClient webViewClient = new WebViewClient() {
        //开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        //加载结束
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        //是否有效
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default result, false, lets the WebView load every link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    //JS调原生
    public class JSHook {
        //供JS调用的方法
        @JavascriptInterface
        public void garbageData(String data) {
            //传递数据
            Message message = new Message();
            message.obj = data;
            // garbageData is called on a WebView background thread, not the UI thread, so it only
            // wraps the raw string in a Message and passes it to the Handler.
            handler.sendMessage(message);
        }

    }

    //返回上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key first steps back through the page history. Only when there is no history
        // does it fall to the activity's default key handling. Other keys always take the default
        // path.
        if (webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*---------------------监听事件结束------------------------*/


    /*---------------------工具类------------------------*/

    /**
     * @方法名 webViewSetting
     * @说明 设置WebView
     */
    private void webViewSetting() {
        // The database and app-cache paths both point to one webViewCache folder under the app's
        // files directory, and the app cache is capped at 30 * 1024 * 1024 = 31,457,280 bytes. The
        // user agent keeps the default string and appends a suffix.
        WebSettings webSettings = webView.getSettings();
        //可支持js类
        webSettings.setJavaScriptEnabled(true);
        //缓存模式设置
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //优先渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置缓存大小
        webSettings.setAppCacheMaxSize(30 * 1024 * 1024);
        //设置浏览器缓存路径
        String appCachePath = this.getFilesDir().getAbsolutePath() + "/webViewCache/";
        //打开 js 弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置数据库路径
        webSettings.setDatabasePath(appCachePath);
        //设置应用缓存路径
        webSettings.setAppCachePath(appCachePath);
        // 启用或禁用 DOM 存储。
        webSettings.setDomStorageEnabled(true);
        // 启用或禁止WebView访问文件数据。
        webSettings.setAllowFileAccess(true);
        // 启用或禁用数据库存储API。
        webSettings.setDatabaseEnabled(true);
        // 启用或禁用应用程序缓存api。
        webSettings.setAppCacheEnabled(true);
        // 触摸缩放。
        webSettings.setSupportZoom(false);
        // 启用或禁用内置缩放机制。
        webSettings.setBuiltInZoomControls(false);
        // 显示缩放控件
        webSettings.setDisplayZoomControls(true);
        // 设置User Agent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/Garbage/" + "111");
    }


    /**
     * @param url   原链接
     * @param title 标题
     * @param des   描述
     * @方法名 showShareDialog
     * @说明 设置分享
     */
    private void showShareDialog(String url, String title, String des) {
        // Each call builds a new popup anchored on the root layout.
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, rootView, url, title, des);
        sharePopupWindow.show();
    }

    /*---------------------工具类结束-------------------------*/


    /*----------------------广告------------------------*/

    //设置广告
    private void createAd() {
        // The banner view may still belong to an earlier parent. Clearing that parent's children
        // frees it, because addView throws IllegalStateException for a view that already has a
        // parent.
        View adView = AdViewBannerManager.getInstance(context)
                .getAdViewLayout(context, "YOUR_ADVIEW_APP_ID");
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // The result comes back through this activity's AdViewBannerListener methods.
        AdViewBannerManager.getInstance(context).requestAd(context, "YOUR_ADVIEW_APP_ID", this);
        if (adView != null) {
            adView.setTag("YOUR_ADVIEW_APP_ID");
            adVeiw.addView(adView);
            adVeiw.invalidate();
        }
    }

    /*---------------------广告结束------------------------*/

    /*---------------------广告监听条件------------------------*/

    @Override
    public void onAdClick(String id) {
        Log.loge("ADViewLOG-onAdClick");
    }

    @Override
    public void onAdDisplay(String id) {
        Log.loge("ADViewLOG-onAdDisplay");
        // The banner container is shown only once an ad is displayed.
        adVeiw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClose(String id) {
        Log.loge("ADViewLOG-onAdClose");
    }

    @Override
    public void onAdFailed(String id) {
        Log.loge("ADViewLOG-onAdFailed");
        // GONE hides the container and also frees its layout space for the WebView area.
        adVeiw.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady(String id) {
        Log.loge("ADViewLOG-onAdReady");
    }

    /*---------------------广告监听条件结束------------------------*/

}
