// Stand-in for aakira's ExpandableLayoutListener: the callbacks an expandable layout gives while it opens and closes.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {

    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
