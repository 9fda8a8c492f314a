/*
 * Shows the app version as fixed text and offers a tap that tries to open a group-join link in the
 * QQ app. Both clickable views route to onViewClicked, which picks the action by view id.
 */
package com.weltetro.garbage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;

public class VersionInfoActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.version_txt)
    TextView versionTxt;
    @BindView(R.id.qq_txt)
    TextView qqTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        titleTxt.setText("版本信息");
        // The version is a literal rather than read from package info, so it changes only when
        // this string is edited.
        versionTxt.setText("V 1.1.1");
    }

    @OnClick({R.id.title_left_txt, R.id.qq_txt})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.title_left_txt:
                finish();
                break;
            case R.id.qq_txt:
                // The boolean from joinQQGroup is ignored here, so a failed launch shows the user
                // nothing.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
        }
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is to the end of a fixed URI. The intent names no component, so
        // the system picks whichever installed app handles this scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
