/*
 * ButterKnife binding for SelectCityActivity. The constructor finds the three views by id, writes
 * them into the activity's fields and attaches a debounced click listener to the back text. unbind
 * clears those fields and removes the listener.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

/**
 * Binds SelectCityActivity's title and city list; the back button calls onViewClicked().
 */
public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  private View titleLeftTxtView;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    titleLeftTxtView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.cityList = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
  }
}
