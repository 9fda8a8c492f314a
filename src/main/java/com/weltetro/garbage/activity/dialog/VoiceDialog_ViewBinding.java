/*
 * Fills the voice dialog's three view fields from the inflated layout and clears them on unbind.
 * Each lookup is required and checks the view's type, so a missing id or a different view class
 * fails in the constructor. unbind works once; a second call throws because the target has already
 * been cleared.
 */
package com.weltetro.garbage.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetro.garbage.R;

public class VoiceDialog_ViewBinding implements Unbinder {
  private VoiceDialog target;

  @UiThread
  public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
    this.target = target;

    // The text names the field in the error raised when the id is missing or the view is not a
    // TextView.
    target.voiceTxt = Utils.findRequiredViewAsType(source, R.id.voice_txt, "field 'voiceTxt'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceDialog target = this.target;
    // target is cleared before the fields, so repeat calls fail here and leave nothing half done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceTxt = null;
    target.animationView = null;
    target.dialogLayout = null;
  }
}
