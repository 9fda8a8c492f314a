/*
 * A ViewPager that ignores every touch, so pages change only from code.
 */
package com.weltetro.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 不能手指滑动的 ViewPager，只用 setCurrentItem 切页 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves each touch unconsumed, so the pager never drags.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager never intercepts, views inside the current page still get their own
        // touches.
        return false;
    }
}
