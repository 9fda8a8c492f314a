/*
 * Binds a TypeGuideAdapter row holder's time text, title text and item layout from the row view,
 * and clears them on unbind. Each lookup throws, naming the field, if the id is missing or the
 * view has the wrong type. unbind throws IllegalStateException if it is called twice.
 */
package com.weltetro.garbage.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class TypeGuideAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TypeGuideAdapter.ViewHolder target;

    @UiThread
    public TypeGuideAdapter$ViewHolder_ViewBinding(TypeGuideAdapter.ViewHolder target, View source) {
        this.target = target;

        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeGuideAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.timeTxt = null;
        target.titleTxt = null;
        target.itemLayout = null;
    }
}
