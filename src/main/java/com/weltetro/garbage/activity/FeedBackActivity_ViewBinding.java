/*
 * Connects FeedBackActivity's annotated fields to the views in its layout and sends clicks on the
 * left and right title texts to onViewClicked. Binding runs once in the constructor, with the
 * window's decor view as the search root. unbind nulls all seven fields, detaches both listeners
 * and throws if called again.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null here marks the bindings as released.
   */
  private FeedBackActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View titleLeftTxtView;
  private View titleRightTxtView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with this description when the layout lacks the id, so a
    // missing title view is reported at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    titleLeftTxtView = view;
    // Debounced, so repeated taps in quick succession reach onViewClicked once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    titleRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // findRequiredViewAsType both finds and casts, and fails if feedback_edt is not an EditText.
    target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedback_edt, "field 'feedbackEdt'", EditText.class);
    target.numberTxt = Utils.findRequiredViewAsType(source, R.id.number_txt, "field 'numberTxt'", TextView.class);
    target.contactEdt = Utils.findRequiredViewAsType(source, R.id.contact_edt, "field 'contactEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.feedbackEdt = null;
    target.numberTxt = null;
    target.contactEdt = null;

    // Detaching the listeners stops the views from calling onViewClicked on the released activity.
    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
    titleRightTxtView.setOnClickListener(null);
    titleRightTxtView = null;
  }
}
