/*
 * Connects VersionInfoActivity's title bar, version text and QQ text to its fields. Taps on the
 * left title text and on the QQ text both call onViewClicked with the tapped view, which tells
 * them apart by id. Each click target is kept in its own field so unbind can detach its listener.
 * unbind throws if called a second time.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  private View titleLeftTxtView;

  private View qqTxtView;

  @UiThread
  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    // Lookups start at the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
    this.target = target;

    // view is reused, first for title_left_txt and then for qq_txt; each is saved to its own field
    // before the reuse.
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    titleLeftTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0, the tapped view, lets onViewClicked's switch on getId reach the
        // title_left_txt case.
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    // Throws, naming the field and method, if the layout has no qq_txt view.
    view = Utils.findRequiredView(source, R.id.qq_txt, "field 'qqTxt' and method 'onViewClicked'");
    target.qqTxt = Utils.castView(view, R.id.qq_txt, "field 'qqTxt'", TextView.class);
    qqTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here p0 is the QQ text, so the switch takes the qq_txt case and tries to join the group.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so any repeat call fails fast.
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.versionTxt = null;
    target.qqTxt = null;

    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
    // Both listeners capture target, so each one is removed, not just the first.
    qqTxtView.setOnClickListener(null);
    qqTxtView = null;
  }
}
