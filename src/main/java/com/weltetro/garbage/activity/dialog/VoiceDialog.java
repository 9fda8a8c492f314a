/*
 * Shows spoken text in a dialog anchored to the bottom of the screen. show inflates and binds the
 * views, attaches the caller's dismiss listener and opens the dialog with empty text. setVoiceTxt
 * updates the text only while the dialog is showing, and dismiss unbinds the views before closing.
 */
package com.weltetro.garbage.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetro.garbage.R;

public class VoiceDialog {
    private Context context;
    private AlertDialog alertDialog;
    Unbinder unbinder;
    @BindView(R.id.voice_txt)
    TextView voiceTxt;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.dialog_layout)
    LinearLayout dialogLayout;
    private DialogInterface.OnDismissListener listener;

    public VoiceDialog(Context context, DialogInterface.OnDismissListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_voice, null);
        unbinder = ButterKnife.bind(this, view);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The listener runs on every dismissal, including a back press or a touch outside, not
        // only through dismiss.
        alertDialog.setOnDismissListener(listener);
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        // Every showing starts with empty text.
        voiceTxt.setText("");
    }

    public void setVoiceTxt(String txt) {
        // Text that arrives before show or after closing is dropped. After dismiss, unbind has set
        // voiceTxt to null, so this check also stops it being used.
        if (alertDialog != null && alertDialog.isShowing()) {
            voiceTxt.setText(txt);
        }
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            // Unbinding inside the isShowing check runs it at most once for each showing, because
            // a second unbind would throw.
            unbinder.unbind();
            alertDialog.dismiss();
        }
    }
}
