/*
 * Shows search results for the keyword passed in the launching intent under KEY_WORD, and searches
 * again when the keyboard's search action fires or when speech recognition delivers text. search
 * posts the keyword to the server, switches the screen between loading, list and message states,
 * and refills typeList, which setList hands to one adapter created on first use. The voice button
 * checks the record-audio permission on Android M and above before start, and the recognizer
 * reports back through handler messages that drive the voice dialog. The recognizer is created in
 * onResume and released in onPause, and a banner ad is requested once in onCreate.
 */
package com.weltetro.garbage.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.manager.AdViewBannerManager;
import com.weltetro.common.utils.Log;
import com.weltetro.common.utils.SystemUtils;
import com.weltetro.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.weltetro.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.common.widgets.flowlayout.FlowLayout;
import com.weltetro.common.widgets.flowlayout.TagAdapter;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.dialog.DetailDialog;
import com.weltetro.garbage.activity.dialog.VoiceDialog;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.search.SearchResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;
import com.weltetro.garbage.othermodule.baidu.AutoCheck;
import com.weltetro.garbage.othermodule.baidu.recog.MyRecognizer;
import com.weltetro.garbage.othermodule.baidu.recog.listener.MessageStatusRecogListener;
import com.weltetro.garbage.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, AdViewBannerListener {

    private static final String TAG = "SearchResultActivity";
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.voice_img)
    ImageView voiceImg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_search_result_txt)
    TextView noSearchResultTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Container the banner ad view is added to; its visibility follows the ad callbacks at the end
     * of the class.
     */
    @BindView(R.id.ad_veiw)
    LinearLayout adVeiw;

    private VoiceDialog voiceDialog;
    /**
     * Rows shown by the list; search clears and refills this same instance, and setList passes it
     * to the adapter.
     */
    private List<SearchResBean> typeList = new ArrayList<>();
    private CommonAdapter adapter;
    private DetailDialog detailDialog;


    /**
     * 需要申请的权限
     **/
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Entries of permissions not yet granted, rebuilt on each voice button click and turned into
     * the request array by requsestPermissions.
     */
    private List<String> noPermissions = new ArrayList<>();
    /**
     * Null until initBaiduVoice runs and null again after onPause releases it; stop and cancel
     * skip their call while it is null.
     */
    protected MyRecognizer myRecognizer;

    /**
     * 处理语音识别回调消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Empty recognized text is ignored, so no blank search is sent; msg.obj is
                    // expected to be non-null because toString is called on it.
                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                        voiceDialog.setVoiceTxt("" + msg.obj.toString());
                        searchEdit.setText(msg.obj.toString());
                        search(msg.obj.toString());
                    }
                    break;
                case 1:
                    showToast("" + msg.obj.toString());
                    break;
                //语音识别弹窗
                case 2:
                    voiceDialog.show();
                    break;
                //隐藏语音弹窗
                case 3:
                    voiceDialog.dismiss();
                    break;
                case 4:
                    voiceDialog.setVoiceTxt("" + msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // Dismissing the voice dialog by any means cancels the recognizer, so closing the dialog
        // also stops listening.
        voiceDialog = new VoiceDialog(context, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancel();
            }
        });
        // The launching intent is expected to carry extras with a KEY_WORD string; it is shown in
        // the box and searched at once.
        String searchWord = getIntent().getExtras().getString("KEY_WORD");
        searchEdit.setText(searchWord);
        // init runs before search so the RecyclerView has its layout manager by the time a
        // response reaches setList.
        init();
        search(searchWord);

        createAd();
    }

    /**
     * Builds the recognizer only if none exists; the listener forwards recognition events to
     * handler as the messages handled above.
     */
    protected void initBaiduVoice() {
        if (myRecognizer == null) {
            MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
            myRecognizer = new MyRecognizer(context, listener);
        }
    }

    private void init() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed and returns true, even for empty text, which
                // is then ignored; other actions return false so default handling continues.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(searchWord)) {
                        //关闭软键盘
                        SystemUtils.hideKeyboard(context, searchEdit);
                        search(searchWord);
                    }
                    return true;
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The first call builds the adapter over typeList and attaches it; later calls pass the list
     * to adapter.setList so the existing adapter redraws.
     */
    private void setList() {
        if (adapter == null) {
            adapter = new CommonAdapter<SearchResBean>(context, R.layout.item_recycler_view_search_result, typeList) {
                @Override
                protected void convert(ViewHolder holder, final SearchResBean searchResBean, int position) {
                    holder.setText(R.id.key_word_txt, searchResBean.getKey_word());
                    TagFlowLayout tagLayout = holder.getView(R.id.tag_layout);
                    // Items with a null or empty type list hide the tag row; setting GONE also
                    // resets a recycled row that showed tags before.
                    if (searchResBean.getType() != null && searchResBean.getType().size() > 0) {
                        tagLayout.setVisibility(View.VISIBLE);
                        tagLayout.setAdapter(new TagAdapter<SearchResBean.TypeBean>(searchResBean.getType()) {
                            @Override
                            public View getView(FlowLayout parent, int position, SearchResBean.TypeBean typeBean) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                                TextView txt = view.findViewById(R.id.txt);
                                txt.setText("" + typeBean.getName());
                                // Text colour comes from bg_color and the background fill from
                                // hya_color; Color.parseColor accepts forms such as #RRGGBB and
                                // throws IllegalArgumentException on anything else.
                                txt.setTextColor(Color.parseColor(typeBean.getBg_color()));
                                // mutate gives this view its own drawable state, so setting the
                                // fill does not recolour other tags inflated from the same
                                // background resource.
                                GradientDrawable gradientDrawable = (GradientDrawable) txt.getBackground().mutate();
                                gradientDrawable.setColor(Color.parseColor(typeBean.getHya_color()));
                                return view;
                            }
                        });
                    } else {
                        tagLayout.setVisibility(View.GONE);
                    }

                    /**
                     * 搜索结果列表点击事件
                     */
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new dialog is built for the tapped bean on each click;
                            // detailDialog holds only the latest one.
                            detailDialog = new DetailDialog(context, searchResBean);
                            detailDialog.show();
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setList(typeList);
        }
    }

    /**
     * 搜索
     */
    private void search(String searchWord) {
        // The loading state hides both the list and the message until one of the callbacks below
        // picks a state.
        showLoadingPage();
        JSONObject jsonParam = new JSONObject();
        try {
            // The "" + prefix turns a null keyword into the text null, so the search key is always
            // present in the request body.
            jsonParam.put("search", "" + searchWord);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        HttpRequestManager.getInstance().sendPost(context, "search", "search", jsonParam, new ResultListenner() {
            @Override
            public void success(ResponseBean responseBean) {
                // businessdata is parsed as a JSON array of SearchResBean; a null or empty result
                // falls through to the no-result message.
                List<SearchResBean> newList = JSON.parseArray(responseBean.getData().getBusinessdata(), SearchResBean.class);
                if (newList != null && newList.size() > 0) {
                    showDataPage();
                    // Old rows are dropped before the new ones are added, so the list shows only
                    // the latest search, not an accumulation.
                    if (typeList.size() > 0) {
                        typeList.clear();
                    }
                    typeList.addAll(newList);
                    setList();
                } else {
                    showErrorPage("没有搜索到该关键词哦");
                }
            }

            @Override
            public void faild(int code, String message) {
                // A server-side failure shows the message the server returned; httpfaild below
                // covers requests that did not complete.
                showErrorPage("" + message);
            }

            @Override
            public void httpfaild() {
                showErrorPage("请求失败");
            }
        });
    }

    /**
     * 显示缺省页
     */
    private void showErrorPage(String msg) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noSearchResultTxt.setVisibility(View.VISIBLE);
        // An empty msg keeps whatever text the message view already held.
        if (!TextUtils.isEmpty(msg)) {
            noSearchResultTxt.setText(msg);
        }
    }

    /**
     * 显示加载页
     */
    private void showLoadingPage() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noSearchResultTxt.setVisibility(View.GONE);
    }

    /**
     * 显示数据列表
     */
    private void showDataPage() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        noSearchResultTxt.setVisibility(View.GONE);
    }

    @OnClick({R.id.title_left_txt, R.id.voice_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt:
                finish();
                break;
            case R.id.voice_img:
                //语音识别
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noPermissions.clear();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            noPermissions.add(permission);
                        }
                    }
                    if (noPermissions.size() > 0) {
                        requsestPermissions();
                    } else {
                        start();
                    }
                } else {
                    start();
                }
                break;

        }
    }

    private void requsestPermissions() {
        String[] mPermissions = new String[noPermissions.size()];
        noPermissions.toArray(mPermissions);
        // Request code 1 tags this request; the outcome arrives through onRequestPermissionsResult
        // and then the EasyPermissions callbacks below.
        EasyPermissions.requestPermissions(this, "语音识别需要使用系统录音功能，是否开启权限?", 1, mPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which dispatches to the
        // PermissionCallbacks this activity implements.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限允许回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Recognition starts only when the granted set includes record audio.
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            start();
        }
    }

    /**
     * 权限拒绝回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Makes sure a recognizer exists, then passes the start settings as one JSON string under the
     * ASR_START key; myRecognizer.start runs after checkAsr returns, whatever the check later
     * reports.
     */
    protected void start() {
        initBaiduVoice();
        Map<String, Object> params = new HashMap<String, Object>();
        String json = "{\"accept-audio-data\":false,\"disable-punctuation\":false,\"accept-audio-volume\":true,\"pid\":1736}";
        params.put("ASR_START", json);
        Log.loge("设置的start输入参数：" + params);
        // 自动检测常规错误
        (new AutoCheck(getApplicationContext(), new Handler() {
            public void handleMessage(Message msg) {
                // Message code 100 carries the AutoCheck instance, whose error message is read
                // while holding that object's lock.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }
        }, false)).checkAsr(params);

        myRecognizer.start(params);

    }

    /**
     * Both stop and cancel do nothing while no recognizer exists, for example between onPause and
     * the next onResume.
     */
    protected void stop() {
        if (myRecognizer != null) {
            myRecognizer.stop();
        }
    }

    protected void cancel() {
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Recreated here because onPause releases it, so voice input works again each time the
        // activity returns to the foreground.
        initBaiduVoice();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Releasing and clearing the field means a later start call rebuilds the recognizer
        // through initBaiduVoice.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
        super.onPause();
    }


    /**
     * 创建条幅广告
     */
    private void createAd() {
        // If the banner layout for this app id already has a parent, that parent is emptied first,
        // because a view can have only one parent and addView would throw otherwise.
        View adViewLayout = AdViewBannerManager.getInstance(context).getAdViewLayout(context, "YOUR_ADVIEW_APP_ID");
        if (adViewLayout != null) {
            ViewGroup viewGroup = (ViewGroup) adViewLayout.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }
        // This activity is the listener, so the ad callbacks below show or hide adVeiw.
        AdViewBannerManager.getInstance(context).requestAd(context, "YOUR_ADVIEW_APP_ID", this);
        if (adViewLayout != null) {
            adViewLayout.setTag("YOUR_ADVIEW_APP_ID");
            adVeiw.addView(adViewLayout);
        }
        adVeiw.invalidate();
    }

    @Override
    public void onAdClick(String appId) {
        Log.loge("ADViewLOG-onAdClick");
    }

    @Override
    public void onAdDisplay(String appId) {
        Log.loge("ADViewLOG-onAdDisplay");
        // The container becomes visible only once an ad is displayed, and onAdFailed hides it
        // again.
        adVeiw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClose(String appId) {
        Log.loge("ADViewLOG-onAdClose");
    }

    @Override
    public void onAdFailed(String appId) {
        Log.loge("ADViewLOG-onAdFailed");
        adVeiw.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady(String appId) {
        Log.loge("ADViewLOG-onAdReady");
    }


}
