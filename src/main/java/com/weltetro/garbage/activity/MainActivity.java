/*
 * Drives the home screen: it positions the title and search bar, fetches a category list from the
 * server and shows it in a two-column grid whose tiles open TypeDetailActivity. A typed or spoken
 * keyword opens SearchResultActivity. Speech goes through MyRecognizer, whose listener is given
 * the shared handler; that handler's cases fill the search box and search, show a toast, or show
 * or hide a loading dialog. The recognizer is built lazily in onResume and start(), and released
 * in search() and onDestroy, so a new one is made whenever the screen comes back. A RESULT_OK
 * return from the settings screen refetches the list.
 */
package com.weltetro.garbage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dd.ShadowLayout;
import com.weltetro.common.utils.DensityUtils;
import com.weltetro.common.utils.SystemUtils;
import com.weltetro.common.utils.Utils;
import com.weltetro.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.weltetro.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.getcitycategory.GetCityCategoryResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;
import com.weltetro.garbage.othermodule.baidu.AutoCheck;
import com.weltetro.garbage.othermodule.baidu.recog.MyRecognizer;
import com.weltetro.garbage.othermodule.baidu.recog.listener.MessageStatusRecogListener;
import com.weltetro.garbage.othermodule.glide.GlideManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private final static String TAG = "BaseActivity";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_txt)
    TextView searchTxt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.top_bg_img)
    ImageView topBgImg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CommonAdapter adapter;
    private int screenWidth;
    private Integer[] icon = new Integer[]{
            R.mipmap.home_icon_recyclable,
            R.mipmap.home_icon_wet,
            R.mipmap.hone_icon_harmful,
            R.mipmap.home_icon_dry
    };
    @BindView(R.id.shadow_layout)
    ShadowLayout shadowLayout;
    private String permissions[] = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Permissions from the permissions array that are not yet granted; cleared and rebuilt on
     * every voice tap, then copied into an array by requsestPermissions.
     */
    private List<String> noPermissions = new ArrayList<>();

    protected MyRecognizer myRecognizer;//语音识别
    private List<GetCityCategoryResBean> cityCategoryList = new ArrayList<>();

    /**
     * Created when the activity is constructed, so on the main thread, and its messages run there.
     * Message what 0 carries recognized text, 1 a toast message, and 2 and 3 show and dismiss the
     * recognizing dialog. Any other value is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Empty recognized text is dropped, so a silent recognition does not fill the
                    // box or start a search.
                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                        searchEdit.setText(msg.obj.toString());
                        search();
                    }
                    break;
                case 1:
                    showToast("" + msg.obj.toString());
                    break;
                case 2:
                    showLoadingDialog("正在识别...");
                    break;
                case 3:
                    dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);
        // Cached once here; the grid adapter uses it to size every tile.
        screenWidth = Utils.getDisplayWidth(context);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        layoutParams.setMargins(0, Utils.getStateBarHeigh(context), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // The negative 44dp top margin moves the search bar up by 44dp from where the layout rules
        // place it.
        shadowParams.topMargin = -DensityUtils.Dp2px(context, 44);
        searchLayout.setLayoutParams(shadowParams);

        init();
        getFunction();
    }

    /**
     * Builds a recognizer only when none exists. Repeated calls from onResume and start()
     * therefore reuse one instance until search() or onDestroy releases it and sets the field to
     * null.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. With an empty box it is consumed
                // without searching, and any other action returns false so default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        SystemUtils.hideKeyboard(context, searchEdit);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });

        // Two columns; setList's tile width calculation assumes this count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    /**
     * Copies list into cityCategoryList, which the adapter is built on at the first call, so later
     * calls only refill that same list and pass it to adapter.setList. isDefault is captured by
     * the first adapter only, so the first call's value controls image loading for as long as that
     * adapter lives.
     */
    private void setList(final boolean isDefault, List<GetCityCategoryResBean> list) {
        if (cityCategoryList.size() > 0) {
            cityCategoryList.clear();
        }
        cityCategoryList.addAll(list);

        if (adapter == null) {
            adapter = new CommonAdapter<GetCityCategoryResBean>(context, R.layout.item_recycler_view_home_icon, cityCategoryList) {
                @Override
                protected void convert(ViewHolder holder, final GetCityCategoryResBean dataBean, int position) {
                    ImageView imageView = holder.getView(R.id.icon_img);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // The two columns share the screen width minus 36dp, and the height keeps a
                    // fixed aspect ratio. For example, a 1080px screen at density 3 gives (1080 -
                    // 108) / 2 = 486px wide, and 486 / 1.2537314 ≈ 387.6, which is truncated to
                    // 387px high.
                    params.width = (screenWidth - DensityUtils.Dp2px(context, 36)) / 2;
                    params.height = (int) (params.width / 1.2537314f);
                    imageView.setLayoutParams(params);
                    // Default data has no remote image to load, so the tile keeps whatever the
                    // layout shows.
                    if (!isDefault) {
                        GlideManager.getInstance().loadImage(context, imageView, dataBean.getImage());
                    }
                    holder.setOnClickListener(R.id.icon_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TypeDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The tapped tile's type and name go to the detail screen as extras
                            // keyed TYPE and NAME.
                            bundle.putInt("TYPE", dataBean.getType());
                            bundle.putString("NAME", dataBean.getName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setList(cityCategoryList);
        }
    }

    /**
     * Releases and clears the recognizer before leaving, whether the search came from a tap, the
     * keyboard or speech; onResume builds a new one when the screen returns. Only a keyword that
     * is non-empty after trimming opens SearchResultActivity, under the extra KEY_WORD.
     */
    private void search() {
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
        String keyword = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WORD", keyword);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick({R.id.search_txt, R.id.title_right_txt, R.id.voice_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_txt:
                search();
                break;
            case R.id.title_right_txt:
                Intent intent = new Intent(context, SettingActivity.class);
                // Request code 111 is matched in onActivityResult to reload the categories when
                // settings return RESULT_OK.
                startActivityForResult(intent, 111);
                break;
            case R.id.voice_img:
                // Runtime permission checks apply only from API 23. Below that, permissions are
                // granted at install, so recognition starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noPermissions.clear();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            // 没有权限
                            noPermissions.add(permission);

                        }
                    }
                    // 有权限没有通过，需要申请
                    if (noPermissions.size() > 0) {
                        // Asks only for the permissions still missing; recognition then starts
                        // from onPermissionsGranted.
                        requsestPermissions();
                    } else {
                        // 已经获得权限可以使用语音识别
                        start();
                    }
                } else {// 6.0 以下
                    start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from settings leave the current grid as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111://重新获取首页
                    getFunction();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts an empty JSON body for citycategory and, on success, parses the business data into
     * GetCityCategoryResBean items and shows them with their images. A null or empty list leaves
     * the grid unchanged. Server errors toast the returned message, and transport failures toast a
     * fixed text.
     */
    private void getFunction() {
        JSONObject jsonObject = new JSONObject();
        HttpRequestManager.getInstance().sendPost(context, "citycategory", "citycategory", jsonObject, new ResultListenner() {
            @Override
            public void success(ResponseBean data) {
                // This local list shadows the field of the same name; setList copies its items
                // into the field.
                List<GetCityCategoryResBean> cityCategoryList = JSON.parseArray(data.getData().getBusinessdata(), GetCityCategoryResBean.class);
                if (cityCategoryList != null && cityCategoryList.size() > 0) {
                    setList(false, cityCategoryList);
                }
            }

            @Override
            public void faild(int errorCode, String data) {
                showToast("" + data);
            }

            @Override
            public void httpfaild() {
                showToast("请求失败");
            }
        });
    }

    private void requsestPermissions() {
        String[] permissions = new String[noPermissions.size()];
        noPermissions.toArray(permissions);
        // Request code 1 is not checked later; onPermissionsGranted acts only on whether
        // RECORD_AUDIO is in the granted list.
        EasyPermissions.requestPermissions(this, "语音识别需要使用系统录音功能，是否开启权限?", 1, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied on this
        // activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限请求结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Recognition starts only when the granted list includes the audio permission. A denial
        // reaches the empty onPermissionsDenied, so nothing happens.
        if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            // 同意了
            start();
        }
    }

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
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // A second press within 2000 ms exits. Presses at t and t+1500 exit; presses at t and
        // t+2500 only show the hint again and reset the timer.
        if (secondTime - firstTime > 2000) {
            showToast("再按一次退出应用");
            firstTime = secondTime;
        } else {
            super.onBackPressed();
            // Runs after the default back handling, so the app-wide exit follows the finish of
            // this screen.
            MyApplication.getInstance().exitApp();
        }

    }

    /**
     * Makes sure a recognizer exists, builds the ASR_START parameters, hands them to
     * AutoCheck.checkAsr, then calls myRecognizer.start in the same call without waiting on the
     * check's handler. When that handler gets what 100, the AutoCheck builds its error message
     * while holding its own lock.
     */
    protected void start() {
        initBaiduVoice();
        final Map<String, Object> params = new HashMap<>();
        // Volume callbacks on, raw audio data off, punctuation kept; passed as one JSON string
        // under ASR_START.
        params.put("ASR_START", "{\"accept-audio-data\":false,\"disable-punctuation\":false," +
                "\"accept-audio-volume\":true,\"pid\":1736}");
        Log.i(TAG, "设置的start输入参数：" + params);

        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }

        }, false).checkAsr(params);
        // 开始识别
        myRecognizer.start(params);
    }

    /**
     * 取消本次识别，取消后将立即停止不会返回识别结果。
     */
    protected void cancel() {
        // Guards against the recognizer having been released by search() or onDestroy.
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super so a recognizer exists again after search() released it before leaving
        // this screen.
        initBaiduVoice();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A screen closed without a search still holds its recognizer.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
        super.onDestroy();
    }

    private  List<GetCityCategoryResBean> getDefaultData(){
        return new ArrayList<>();
    }
}
