/*
 * Collects free-text feedback and optional contact details and posts them as JSON through
 * HttpRequestManager.sendPost under the name "feedback". onCreate binds the views, titles the
 * screen and attaches a watcher that keeps a character counter up to date. The right title text
 * checks the feedback text and passes both trimmed strings to feedback, which builds the body and
 * sends it. The screen closes on success and shows a toast otherwise.
 */
package com.weltetro.garbage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.feedback_edt)
    EditText feedbackEdt;
    @BindView(R.id.number_txt)
    TextView numberTxt;
    @BindView(R.id.contact_edt)
    EditText contactEdt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        titleTxt.setText("意见反馈");
        titleRightTxt.setText("提交");

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and are left empty.
        feedbackEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text including spaces, so "ab " shows "3/400"; the 400 is only
                // displayed here.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    numberTxt.setText(str.length() + "/400");
                } else {
                    numberTxt.setText("0/400");
                }
            }
        });
    }

    @OnClick({R.id.title_left_txt, R.id.title_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt:
                finish();
                break;
            case R.id.title_right_txt:
                String feedbackStr = feedbackEdt.getText().toString().trim();
                // Only the feedback text is required; an empty contact is sent as an empty string.
                if (TextUtils.isEmpty(feedbackStr)) {
                    showToast("请填写意见描述");
                } else {
                    feedback(feedbackStr, contactEdt.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void feedback(String str, String contactStr) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Both arguments come from trim() and are non-null here, so the "" prefix leaves them
            // unchanged.
            jsonObject.put("content", "" + str);
            jsonObject.put("phone", "" + contactStr);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, the method returns without sending.
            return;
        }

        HttpRequestManager.getInstance().sendPost(context, "feedback", "feedback", jsonObject, new ResultListenner() {
            @Override
            public void success(ResponseBean responseBean) {
                showToast("提交成功");
                // The screen closes only after the server accepts, so a failed submit keeps the
                // typed text.
                FeedBackActivity.this.finish();
            }

            @Override
            public void faild(int code, String msg) {
                // A null message would appear as "null".
                showToast("" + msg);
            }

            @Override
            public void httpfaild() {
                showToast("请求失败");
            }
        });
    }

}
