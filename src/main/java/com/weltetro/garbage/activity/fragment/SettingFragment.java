/*
 * Settings screen that shows the chosen city and opens the feedback, city selection, guide,
 * version and share screens. The city label prefers user_city_selected from shared preferences,
 * then user_city, then a fixed default. On API 23+ sharing needs both external storage
 * permissions; any that are missing are requested through EasyPermissions, and the share popup
 * opens from onPermissionsGranted. City selection returns through onActivityResult with request
 * code 22, which refreshes the label and then informs the host activity.
 */
package com.weltetro.garbage.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.utils.Utils;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.FeedBackActivity;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.SelectCityActivity;
import com.weltetro.garbage.activity.SharePopupWindow;
import com.weltetro.garbage.activity.TypeGuideActivity;
import com.weltetro.garbage.activity.VersionInfoActivity;
import com.weltetro.garbage.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.fade_back_layout)
    RelativeLayout fadeBackLayout;
    @BindView(R.id.select_city_layout)
    RelativeLayout selectCityLayout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.user_protocol_layout)
    RelativeLayout userProtocolLayout;
    @BindView(R.id.version_layout)
    RelativeLayout versionLayout;
    @BindView(R.id.city_name_txt)
    TextView cityNameTxt;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    private SharePopupWindow sharePopupWindow;
    /**
     * Sharing opens only once both of these permissions are held.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Refilled on each share click with the permissions still missing; onPermissionsGranted
     * compares the grant against it.
     */
    private List<String> noPermissions = new ArrayList<>();
    /**
     * onDestroyView() unbinds the views with it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes titleLayout sits inside a LinearLayout. The top margin equal to the
        // status bar height keeps the title clear of the status bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.setMargins(0, Utils.getStateBarHeigh(getActivity()), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        // Runs after binding, because it writes to cityNameTxt.
        getCityName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone; unbinder was set in onCreateView.
        unbinder.unbind();
    }

    private void getCityName() {
        // A city the user picked wins. An empty pick falls back to user_city, and if that key is
        // absent too, the fixed default is shown. For example, with no pick and no user_city
        // saved, the label shows the default.
        String cityName = MySharedPreferences.getUserInfo(getContext()).getString("user_city_selected", "");
        if (TextUtils.isEmpty(cityName)) {
            cityName = MySharedPreferences.getUserInfo(getContext()).getString("user_city", "西安市");
        }
        cityNameTxt.setText("" + cityName);
    }

    @OnClick({R.id.select_city_layout, R.id.share_layout, R.id.user_protocol_layout, R.id.version_layout, R.id.fade_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fade_back_layout:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.select_city_layout:
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                // Request code 22 ties the returned result to the city refresh in
                // onActivityResult.
                startActivityForResult(intent, 22);
                break;
            case R.id.share_layout:
                // Below API 23 storage permissions are granted at install time, so sharing opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noPermissions.clear();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                            noPermissions.add(permission);
                        }
                    }
                    if (noPermissions.size() > 0) { // 有权限没有通过
                        requsestPermissions();
                    } else {
                        showShare();
                    }
                } else {
                    showShare();
                }
                break;
            case R.id.user_protocol_layout:
                startActivity(new Intent(getContext(), TypeGuideActivity.class));
                break;
            case R.id.version_layout:
                startActivity(new Intent(getContext(), VersionInfoActivity.class));
                break;
        }
    }

    private void requsestPermissions() {
        String[] deniedPermissions = new String[noPermissions.size()];
        noPermissions.toArray(deniedPermissions);
        // Request code 1; onPermissionsGranted ignores the code and checks the granted names
        // instead.
        EasyPermissions.requestPermissions(
                this,
                "需要sd卡读写权限，是否开启?",
                1,
                deniedPermissions);
    }

    /**
     * 分享App
     */
    private void showShare() {
        // A new popup is built on each share, anchored to rootView.
        sharePopupWindow = new SharePopupWindow(getActivity(), rootView);
        sharePopupWindow.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Sharing opens once every permission that was missing at the click is granted. A partial
        // grant leaves it closed.
        if (perms.containsAll(noPermissions)) {
            showShare();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city pick leaves both the label and the host unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 22:
                    // The label is refreshed from the newly saved city before the host is told.
                    getCityName();
                    // Hosted by MainActivity1 the guide tab reloads; hosted by SettingActivity the
                    // caller (MainActivity) is told to reload.
                    if (getActivity() instanceof MainActivity1) {
                        ((MainActivity1) getActivity()).onCityChanged();
                    } else {
                        // Sets the host's own result to OK; it reaches the host's caller only when
                        // the host finishes.
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
