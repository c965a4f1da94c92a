// Stand-in for badoualy's StepperIndicator: numbered circles joined by a line, one per page of a ViewPager, the current one filled.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import br.com.dorbezo.jequitivoce.R;

public class StepperIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setViewPager(ViewPager pager) {
        stepCount = pager.getAdapter().getCount();
        currentStep = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentStep = position;
                invalidate();
            }
        });
        invalidate();
    }

    // steps are not clickable here: there is no step-click listener to clear
    public void clearOnStepClickListeners() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) {
            return;
        }
        // Colours and sizes are fixed here: the app's colorPrimary for steps reached, light grey
        // otherwise, and 12dp circles. The library instead reads them from the view's XML
        // attributes.
        int done = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) stepCount;
        float left = getPaddingLeft();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = 12 * density;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left + cell / 2, cy, left + cell * (stepCount - 0.5f), cy, paint);
        for (int i = 0; i < stepCount; i++) {
            float cx = left + cell * i + cell / 2;
            paint.setColor(i <= currentStep ? done : Color.LTGRAY);
            canvas.drawCircle(cx, cy, i == currentStep ? radius * 1.25f : radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
