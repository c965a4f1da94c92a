/*
 * ViewPager whose paging can be switched off at run time: while disableScroll(true) is in effect,
 * both touch handling and interception return false without calling the superclass.
 */
package br.com.dorbezo.jequitivoce.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean disabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        this.disabled = disable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !disabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception is blocked too, so a drag that starts on a child view can't be taken over
        // by the pager.
        return !disabled && super.onInterceptTouchEvent(event);
    }
}
