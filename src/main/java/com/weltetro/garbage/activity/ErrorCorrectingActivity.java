/*
 * Lets the user report a wrong search result: it reads the result passed in the intent, lets them
 * tick any of four correction categories and type an opinion, and posts these as JSON through
 * HttpRequestManager.sendPost under the name "errorCorrection". ButterKnife binds the views and
 * sends title-bar clicks to onViewClicked. The right title text submits only after canCommit
 * passes, and commit builds the body from the stored key word, getTypeNameStr and the opinion
 * text. A successful response closes the screen, while failures only show a toast and leave the
 * input in place.
 */
package com.weltetro.garbage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.search.SearchResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纠错页面
 */
public class ErrorCorrectingActivity extends BaseActivity {
    /**
     * Every bound view is assigned by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.type_txt)
    TextView typeTxt;
    @BindView(R.id.radio_group)
    LinearLayout radioGroup;
    @BindView(R.id.oppinion_txt)
    TextView oppinionTxt;
    @BindView(R.id.oppinion_edit)
    EditText oppinionEdit;
    @BindView(R.id.checkbox1)
    RadioButton checkbox1;
    @BindView(R.id.checkbox2)
    RadioButton checkbox2;
    @BindView(R.id.checkbox3)
    RadioButton checkbox3;
    @BindView(R.id.checkbox4)
    RadioButton checkbox4;


    /**
     * Search result whose key word is reported; it is read once in onCreate and is needed by
     * commit.
     */
    private SearchResBean searchResBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_correcting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        titleTxt.setText("纠错");
        titleRightTxt.setText("提交");

        // The launching intent must carry extras with a SearchResBean under "DATA"; getExtras() is
        // null when no extras were put, and the cast fails for any other type.
        searchResBean = (SearchResBean) getIntent().getExtras().getSerializable("DATA");
    }

    @OnClick({R.id.title_left_txt, R.id.title_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt:
                finish();
                break;
            case R.id.title_right_txt:
                if(canCommit()) {
                    commit();
                }else{
                    showToast("请填写反馈信息");
                }
                break;
        }
    }

    /**
     * 是否可以提交
     */
    private boolean canCommit(){
        // True when at least one category is ticked or the trimmed opinion is non-blank, so an
        // opinion of only spaces with no box ticked is refused.
        return checkbox1.isChecked()||checkbox2.isChecked()||checkbox3.isChecked()||checkbox4.isChecked()||!TextUtils.isEmpty(oppinionEdit.getText().toString().trim());
    }

    /**
     * 获取选择的纠错类别
     */
    private JSONArray getTypeNameStr(){
        // Each ticked box adds its own position as a string, in box order: with boxes 1 and 3
        // ticked the result is ["1","3"]. With none ticked the result is an empty array, which
        // commit still sends when there is an opinion.
        JSONArray jsonArray = new JSONArray();
        if(checkbox1.isChecked()){
            jsonArray.put("1");
        }
        if(checkbox2.isChecked()){
            jsonArray.put("2");
        }
        if(checkbox3.isChecked()){
            jsonArray.put("3");
        }
        if(checkbox4.isChecked()){
            jsonArray.put("4");
        }
        return jsonArray;
    }

    /**
     * 提交纠错信息
     */
    private void commit(){
        JSONObject jsonObject = new JSONObject();

        try{
            // Concatenating with "" turns a null key word into the text "null" rather than leaving
            // the field out.
            jsonObject.put("key_word", "" + searchResBean.getKey_word());
            jsonObject.put("type_name", getTypeNameStr());
            jsonObject.put("opinion", "" + oppinionEdit.getText().toString().trim());
        }catch (JSONException e){
            // If building the body fails, the method returns without sending anything.
            e.printStackTrace();
            return;
        }

        HttpRequestManager.getInstance().sendPost(context, "errorCorrection", "errorCorrection", jsonObject, new ResultListenner() {
            @Override
            public void success(ResponseBean responseBean) {
                // The screen closes only once the server accepts the report, so the user's input
                // survives a failed submit.
                showToast("提交成功,感谢您的反馈~");
                ErrorCorrectingActivity.this.finish();
            }

            @Override
            public void faild(int code, String msg) {
                // Shows the server's message; a null message appears as "null".
                showToast(""+msg);
            }

            @Override
            public void httpfaild() {
                showToast("请求失败");
            }
        });
    }


}
