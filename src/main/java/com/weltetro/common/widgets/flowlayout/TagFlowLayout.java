/*
 * A FlowLayout whose children come from a TagAdapter, rebuilt in full each time an adapter is set.
 */
package com.weltetro.common.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** 由 TagAdapter 提供子 View 的 FlowLayout */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 清空旧标签，每项添加一个 View */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Old tags are removed first, so setting an adapter again does not duplicate views.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A view that has no params gets generateDefaultLayoutParams, which sets wrap content
            // with margin support.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
