/*
 * Connects TypeDetailActivity's layout views to its fields and routes taps on the left title text
 * to its onViewClicked handler, passing the tapped view. The constructor looks up every view by id
 * under a source view, and unbind reverses that work. unbind may run only once per instance,
 * because a second call finds target already null and throws.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class TypeDetailActivity_ViewBinding implements Unbinder {
  private TypeDetailActivity target;

  private View titleLeftTxtView;

  @UiThread
  public TypeDetailActivity_ViewBinding(TypeDetailActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeDetailActivity_ViewBinding(final TypeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in the message, if the id is missing from the
    // layout; castView likewise fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    titleLeftTxtView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of clearing
    // things twice.
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.typeImg = null;
    target.webView = null;
    target.nestedScrollView = null;

    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
  }
}
