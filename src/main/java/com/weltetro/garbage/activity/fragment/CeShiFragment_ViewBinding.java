/*
 * Connects the test fragment's button and title to its layout, and disconnects them later. The
 * constructor looks up both required views and sends button clicks to onViewClicked through a
 * debouncing listener. unbind nulls both fields, detaches the listener, and throws if it is called
 * a second time.
 */
package com.weltetro.garbage.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class CeShiFragment_ViewBinding implements Unbinder {
  private CeShiFragment target;

  /**
   * Holds the button so unbind can remove its listener after the fragment's own field has been
   * nulled.
   */
  private View view2131165391;

  @UiThread
  public CeShiFragment_ViewBinding(final CeShiFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_test_btn, "field 'startTestBtn' and method 'onViewClicked'");
    target.startTestBtn = Utils.castView(view, R.id.start_test_btn, "field 'startTestBtn'", Button.class);
    view2131165391 = view;
    // A click that arrives while an earlier one is still pending is dropped, so a double tap opens
    // the test page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CeShiFragment target = this.target;
    // target is cleared before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTestBtn = null;
    target.titleTxt = null;

    // Detaching the listener removes the button's reference to the fragment.
    view2131165391.setOnClickListener(null);
    view2131165391 = null;
  }
}
