/*
 * ButterKnife binding for SettingFragment. The constructor resolves every required view from the
 * fragment's root, writes each one into the fragment's fields, and throws at bind time if an id is
 * missing or has the wrong type. The rows fadeBackLayout, selectCityLayout, shareLayout,
 * userProtocolLayout and versionLayout each get a debounced listener that passes the clicked view
 * on. Each of those five views is also kept in a private field, so unbind can detach its listener
 * after nulling the fragment's fields.
 */
package com.weltetro.garbage.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

/**
 * Binds SettingFragment's views. The five setting rows share one onViewClicked(View) handler,
 * which tells them apart by id.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These five fields exist only so unbind can detach listeners. They point to the same views as
   * the fragment's fields.
   */
  private View fadeBackLayoutView;

  private View selectCityLayoutView;

  private View shareLayoutView;

  private View userProtocolLayoutView;

  private View versionLayoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    // The binding keeps the fragment until unbind, and unbind then refuses a second call.
    this.target = target;

    View view;
    // Views without a click handler are found and type-checked in one call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // findRequiredView checks that the id exists, and castView then checks the type, so either
    // failure names the field.
    view = Utils.findRequiredView(source, R.id.fade_back_layout, "field 'fadeBackLayout' and method 'onViewClicked'");
    target.fadeBackLayout = Utils.castView(view, R.id.fade_back_layout, "field 'fadeBackLayout'", RelativeLayout.class);
    fadeBackLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap on a row reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, which the fragment's handler tells apart by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the row above, for selectCityLayout.
    view = Utils.findRequiredView(source, R.id.select_city_layout, "field 'selectCityLayout' and method 'onViewClicked'");
    target.selectCityLayout = Utils.castView(view, R.id.select_city_layout, "field 'selectCityLayout'", RelativeLayout.class);
    selectCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern, for shareLayout.
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern, for userProtocolLayout.
    view = Utils.findRequiredView(source, R.id.user_protocol_layout, "field 'userProtocolLayout' and method 'onViewClicked'");
    target.userProtocolLayout = Utils.castView(view, R.id.user_protocol_layout, "field 'userProtocolLayout'", RelativeLayout.class);
    userProtocolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern, for versionLayout.
    view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionLayout' and method 'onViewClicked'");
    target.versionLayout = Utils.castView(view, R.id.version_layout, "field 'versionLayout'", RelativeLayout.class);
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views follow, with no listeners attached.
    target.cityNameTxt = Utils.findRequiredViewAsType(source, R.id.city_name_txt, "field 'cityNameTxt'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is held in a local variable so the field can be cleared before its views are
    // released.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its views without keeping them alive.
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.fadeBackLayout = null;
    target.selectCityLayout = null;
    target.shareLayout = null;
    target.userProtocolLayout = null;
    target.versionLayout = null;
    target.cityNameTxt = null;
    target.arrow = null;
    target.rootView = null;

    // Each listener is an anonymous class that captured the fragment, so it is removed before the
    // view reference is dropped.
    fadeBackLayoutView.setOnClickListener(null);
    fadeBackLayoutView = null;
    selectCityLayoutView.setOnClickListener(null);
    selectCityLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    userProtocolLayoutView.setOnClickListener(null);
    userProtocolLayoutView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
  }
}
