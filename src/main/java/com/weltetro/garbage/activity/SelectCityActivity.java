/*
 * Lists city names from a string array. Tapping a row saves that name, plus the code at the same
 * index in a parallel array, into the user SharedPreferences. The two arrays must keep the same
 * length and order, because one position indexes both.
 */
package com.weltetro.garbage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.garbage.R;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;

/**
 * 选择城市：SettingFragment 以请求码 22 打开；选中后保存城市并返回 RESULT_OK，返回键不带结果
 */
public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.city_list)
    ListView cityList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        // Registers with MyApplication in the same way as the other screens here.
        MyApplication.getInstance().addActivity(this);

        titleTxt.setText("选择城市");
        final String[] names = getResources().getStringArray(R.array.city_names);
        final String[] codes = getResources().getStringArray(R.array.city_codes);
        // context is the field that BaseActivity.onCreate sets, so it is only valid after
        // super.onCreate.
        cityList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These go under the _selected keys, which are separate from user_city and
                // user_city_code. apply updates the in-memory values at once and writes to disk in
                // the background.
                MySharedPreferences.getUserInfo(context).edit()
                        .putString("user_city_selected", names[position])
                        .putString("user_city_code_selected", codes[position])
                        .apply();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick(R.id.title_left_txt)
    public void onViewClicked() {
        // Finishing without setResult leaves RESULT_CANCELED for the caller.
        finish();
    }
}
