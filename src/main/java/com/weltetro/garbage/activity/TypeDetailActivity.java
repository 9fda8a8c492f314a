/*
 * Reads NAME and TYPE from the launching intent, shows the name as the title and posts the type to
 * the getInfoByType endpoint. On success it parses the business data string with fastjson and
 * loads its content as HTML into the WebView. Server and network failures each show a toast.
 */
package com.weltetro.garbage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.gettypeinfo.GetTypeInfoResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类详情：MainActivity 以 TYPE、NAME 打开，显示该分类的说明
 */
public class TypeDetailActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.type_img)
    ImageView typeImg;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_detail);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // The launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        titleTxt.setText(bundle.getString("NAME"));
        // getInt gives 0 when TYPE is missing.
        getInfoByType(bundle.getInt("TYPE"));
    }

    private void getInfoByType(int type) {
        JSONObject object = new JSONObject();
        try {
            // The type is sent as a string, so type 3 becomes "3".
            object.put("type", type + "");
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, no request is sent.
            return;
        }
        HttpRequestManager.getInstance().sendPost(context, "getInfoByType", "getInfoByType", object, new ResultListenner() {
            @Override
            public void success(ResponseBean response) {
                GetTypeInfoResBean dataBean = JSON.parseObject(response.getData().getBusinessdata(), GetTypeInfoResBean.class);
                // A null parse result leaves the WebView blank.
                if (dataBean != null) {
                    // Because of string concatenation, a null content is rendered as the word null
                    // and is never passed as null.
                    webView.loadDataWithBaseURL("", "" + dataBean.getContent(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void faild(int code, String msg) {
                // Concatenation keeps a null message from being passed to the toast.
                showToast("" + msg);
            }

            @Override
            public void httpfaild() {
                showToast("请求失败");
            }
        });
    }

    @OnClick(R.id.title_left_txt)
    public void onViewClicked(View view) {
        finish();
    }
}
