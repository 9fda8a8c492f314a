/*
 * Shows a title and a button that opens a web test page for the user's city. onAttach stores the
 * context, onCreateView inflates and binds the layout, and onViewCreated pushes the title below
 * the status bar. A click builds the address from the chosen city code and opens
 * WebViewTestActivity with sharing turned on. onDestroyView unbinds the views.
 */
package com.weltetro.garbage.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.utils.Utils;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.WebViewTestActivity;
import com.weltetro.garbage.base.BaseFragment;

public class CeShiFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Assigned in onAttach, which runs before onCreateView and onViewCreated, so it is ready when
     * they use it.
     */
    private Context context;
    @BindView(R.id.start_test_btn)
    Button startTestBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ceshi, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references when the view is destroyed, since the fragment itself may live
        // on and create a new view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast needs the title's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleTxt.getLayoutParams();
        // The top margin equals the status bar height, so the title sits below it. The other three
        // margins are zero.
        linearParams.setMargins(0, Utils.getStateBarHeigh(context), 0, 0);
        titleTxt.setLayoutParams(linearParams);
        init();
    }

    private void init() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.start_test_btn)
    public void onViewClicked() {
        // The code comes from the chosen city first, then the saved city, then "610100". For
        // example, if the chosen code is "" and no saved code exists, the page gets cid=610100.
        String codeSelected = MySharedPreferences.getUserInfo(context).getString("user_city_code_selected", "");
        String code = TextUtils.isEmpty(codeSelected) ? MySharedPreferences.getUserInfo(context).getString("user_city_code", "610100") : codeSelected;
        Intent intent = new Intent(context, WebViewTestActivity.class);
        Bundle bundle = new Bundle();
        // The city code becomes the cid query parameter.
        String url = "http://www.api-server.example/getanswer?cid=" + code;
        bundle.putString("URL", url + "");
        // IS_SHARE set to true tells the opened activity to offer sharing.
        bundle.putBoolean("IS_SHARE", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
