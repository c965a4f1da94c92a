/*
 * Accumulates vertical scroll only in the direction that would flip the controls' state and fires
 * the matching callback once the sum passes 20 pixels, then resets the sum to zero.
 */
package br.com.dorbezo.jequitivoce.view.activity;

import android.support.v7.widget.RecyclerView;

// calls onHide when the list scrolls down past a threshold and onShow when it scrolls back up
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The test uses the distance from earlier events, so the callback fires on the event after
        // the threshold is crossed. Example: dy 15 and then 10 gives 25, and onHide runs on the
        // third event.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Scrolling up while the controls are visible, or down while they are hidden, adds
        // nothing, so the sum never shrinks from jitter.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
