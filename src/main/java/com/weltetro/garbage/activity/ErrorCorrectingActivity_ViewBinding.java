/*
 * Connects ErrorCorrectingActivity's annotated fields to the views in its layout and forwards
 * clicks on the two title texts to onViewClicked. ButterKnife.bind(activity) reaches the
 * two-argument constructor with the window's decor view as the source. That view must already hold
 * the layout set by setContentView. unbind reverses the work: it clears every field and both click
 * listeners, and it may run only once.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class ErrorCorrectingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ErrorCorrectingActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View titleLeftTxtView;
  private View titleRightTxtView;

  @UiThread
  public ErrorCorrectingActivity_ViewBinding(ErrorCorrectingActivity target) {
    // Uses the decor view, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCorrectingActivity_ViewBinding(final ErrorCorrectingActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method when the id is not in the
    // layout; castView fails in the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    titleLeftTxtView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread, so a quick double tap on submit runs onViewClicked
    // once.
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
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", LinearLayout.class);
    target.oppinionTxt = Utils.findRequiredViewAsType(source, R.id.oppinion_txt, "field 'oppinionTxt'", TextView.class);
    target.oppinionEdit = Utils.findRequiredViewAsType(source, R.id.oppinion_edit, "field 'oppinionEdit'", EditText.class);
    // The four category buttons are bound as RadioButtons, the type canCommit and getTypeNameStr
    // read through isChecked.
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", RadioButton.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", RadioButton.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", RadioButton.class);
    target.checkbox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkbox4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCorrectingActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftTxt = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.titleLayout = null;
    target.typeTxt = null;
    target.radioGroup = null;
    target.oppinionTxt = null;
    target.oppinionEdit = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.checkbox4 = null;

    // The listeners are removed so the views no longer call back into the released activity.
    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
    titleRightTxtView.setOnClickListener(null);
    titleRightTxtView = null;
  }
}
