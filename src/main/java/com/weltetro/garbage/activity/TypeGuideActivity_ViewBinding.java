/*
 * Connects TypeGuideActivity's title bar and RecyclerView to its fields and makes a tap on the
 * left title text call its no-argument onViewClicked, which finishes the activity. The constructor
 * does all lookups under the source view. unbind clears the fields and the click listener, and
 * throws if called again on the same instance.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class TypeGuideActivity_ViewBinding implements Unbinder {
  private TypeGuideActivity target;

  private View titleLeftTxtView;

  @UiThread
  public TypeGuideActivity_ViewBinding(TypeGuideActivity target) {
    // Lookups start at the decor view, so setContentView must run first, as
    // TypeGuideActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeGuideActivity_ViewBinding(final TypeGuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method in the message, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    titleLeftTxtView = view;
    // Debouncing drops a click that closely follows another, so a quick double tap calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than clear fields again.
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.recyclerView = null;

    // The listener captures target, so clearing it drops that reference from the view.
    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
  }
}
