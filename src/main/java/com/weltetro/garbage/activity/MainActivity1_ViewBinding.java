/*
 * Connects MainActivity1's view fields to the views in its layout, and sends taps on four tab
 * layouts (search, zhinan, setting, ceshi) to its onViewClicked, which tells them apart by the
 * tapped view. The constructor fills the target's fields and attaches the listeners. unbind clears
 * both and can run only once. Each clickable view is also kept in a field of this class, so unbind
 * can still remove its listener after the target's fields are nulled.
 */
package com.weltetro.garbage.activity;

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

import com.weltetro.common.widgets.NoScrollViewPager;
import com.weltetro.garbage.R;

public class MainActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MainActivity1 target;

  /**
   * Keeps the search tab layout only so unbind can detach its click listener; the three view
   * fields below do the same for the zhinan, setting and ceshi tabs.
   */
  private View view2131165403;

  private View view2131165409;

  private View view2131165406;

  private View view2131165399;

  @UiThread
  public MainActivity1_ViewBinding(MainActivity1 target) {
    // Uses the window's decor view as the search root, so views are found only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity1_ViewBinding(final MainActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the field name in the message, if the id is missing from
    // source or the view is not of the given class, so a layout change fails here rather than
    // later as a null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", ImageView.class);
    target.tabSearchImg = Utils.findRequiredViewAsType(source, R.id.tab_search_img, "field 'tabSearchImg'", ImageView.class);
    target.tabSearchTxt = Utils.findRequiredViewAsType(source, R.id.tab_search_txt, "field 'tabSearchTxt'", TextView.class);
    // A tab layout is both a field and a click source: it is found once as a plain View, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tab_search_layout, "field 'tabSearchLayout' and method 'onViewClicked'");
    target.tabSearchLayout = Utils.castView(view, R.id.tab_search_layout, "field 'tabSearchLayout'", RelativeLayout.class);
    view2131165403 = view;
    // The debouncing listener ignores further taps on bound views until the current one is
    // handled, then passes the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabZhinanImg = Utils.findRequiredViewAsType(source, R.id.tab_zhinan_img, "field 'tabZhinanImg'", ImageView.class);
    target.tabZhinanTxt = Utils.findRequiredViewAsType(source, R.id.tab_zhinan_txt, "field 'tabZhinanTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_zhinan_layout, "field 'tabZhinanLayout' and method 'onViewClicked'");
    target.tabZhinanLayout = Utils.castView(view, R.id.tab_zhinan_layout, "field 'tabZhinanLayout'", RelativeLayout.class);
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabSettingImg = Utils.findRequiredViewAsType(source, R.id.tab_setting_img, "field 'tabSettingImg'", ImageView.class);
    target.tabSettingTxt = Utils.findRequiredViewAsType(source, R.id.tab_setting_txt, "field 'tabSettingTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_setting_layout, "field 'tabSettingLayout' and method 'onViewClicked'");
    target.tabSettingLayout = Utils.castView(view, R.id.tab_setting_layout, "field 'tabSettingLayout'", RelativeLayout.class);
    view2131165406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tabCeshiImg = Utils.findRequiredViewAsType(source, R.id.tab_ceshi_img, "field 'tabCeshiImg'", ImageView.class);
    target.tabCeshiTxt = Utils.findRequiredViewAsType(source, R.id.tab_ceshi_txt, "field 'tabCeshiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_ceshi_layout, "field 'tabCeshiLayout' and method 'onViewClicked'");
    target.tabCeshiLayout = Utils.castView(view, R.id.tab_ceshi_layout, "field 'tabCeshiLayout'", RelativeLayout.class);
    view2131165399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity1 target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lineView = null;
    target.tabSearchImg = null;
    target.tabSearchTxt = null;
    target.tabSearchLayout = null;
    target.tabZhinanImg = null;
    target.tabZhinanTxt = null;
    target.tabZhinanLayout = null;
    target.tabSettingImg = null;
    target.tabSettingTxt = null;
    target.tabSettingLayout = null;
    target.tabLayout = null;
    target.rootView = null;
    target.tabCeshiImg = null;
    target.tabCeshiTxt = null;
    target.tabCeshiLayout = null;

    // Listeners are removed through the views kept here, because the target's fields were just
    // nulled; this drops the anonymous listeners' reference to the activity.
    view2131165403.setOnClickListener(null);
    view2131165403 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165406.setOnClickListener(null);
    view2131165406 = null;
    view2131165399.setOnClickListener(null);
    view2131165399 = null;
  }
}
