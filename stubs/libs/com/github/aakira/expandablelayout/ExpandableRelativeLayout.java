// Stand-in for aakira's ExpandableRelativeLayout: a RelativeLayout that opens and closes vertically, animating its height.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.dorbezo.jequitivoce.R;

public class ExpandableRelativeLayout extends RelativeLayout {

    private boolean expanded;
    private final int duration;
    private ExpandableLayoutListener listener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableRelativeLayout);
        expanded = a.getBoolean(R.styleable.ExpandableRelativeLayout_ael_expanded, false);
        duration = a.getInteger(R.styleable.ExpandableRelativeLayout_ael_duration, 300);
        a.recycle();
        if (!expanded) {
            setVisibility(GONE);
        }
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        setVisibility(VISIBLE);
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight());
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0);
    }

    private void animateHeight(int from, int to) {
        final int height = getLayoutParams().height;
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(a -> {
            getLayoutParams().height = (Integer) a.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                    if (expanded) {
                        listener.onPreOpen();
                    } else {
                        listener.onPreClose();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getLayoutParams().height = height;
                setVisibility(expanded ? VISIBLE : GONE);
                requestLayout();
                if (listener != null) {
                    if (expanded) {
                        listener.onOpened();
                    } else {
                        listener.onClosed();
                    }
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
