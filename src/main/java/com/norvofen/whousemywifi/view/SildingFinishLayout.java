/*
 * Lets a user swipe its content sideways to dismiss it. onInterceptTouchEvent records where the
 * finger went down and takes the gesture once it travels farther than the touch slop; onTouchEvent
 * then scrolls the content with the finger and, on lift, either calls the listener or scrolls
 * back. Both directions start disabled.
 */
package com.norvofen.whousemywifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Follows a horizontal drag of its content. When the finger lifts past a third of its width, an
 * enabled slide to the left or right calls the listener; otherwise the content goes back.
 */
public class SildingFinishLayout extends FrameLayout {
    /**
     * How far a finger may move before it counts as a drag, so taps still reach the child views.
     */
    private final int touchSlop;
    private boolean enableLeftSildeEvent;
    private boolean enableRightSildeEvent;
    private OnSildingFinishListener onSildingFinishListener;
    private float downX;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableLeftSildeEvent(boolean enableLeftSildeEvent) {
        this.enableLeftSildeEvent = enableLeftSildeEvent;
    }

    public void setEnableRightSildeEvent(boolean enableRightSildeEvent) {
        this.enableRightSildeEvent = enableRightSildeEvent;
    }

    public void setOnSildingFinishListener(OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here too, because when a child consumes the down event, onTouchEvent never
            // sees it.
            downX = event.getRawX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getRawX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int distance = (int) (event.getRawX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling by minus the distance moves the content with the finger: a 100 px drag
                // to the right gives scrollTo(-100, 0).
                scrollTo(-distance, 0);
                break;
            case MotionEvent.ACTION_UP:
                // Integer division: at width 480 the bound is 160, so a left drag of 144 px
                // scrolls back and one of 168 px calls onLeftSildingFinish, leaving the content
                // where it is. An enabled direction calls the listener directly, so a listener
                // must be set first.
                if (enableLeftSildeEvent && distance < -getWidth() / 3) {
                    onSildingFinishListener.onLeftSildingFinish();
                } else if (enableRightSildeEvent && distance > getWidth() / 3) {
                    onSildingFinishListener.onRightSildingFinish();
                } else {
                    scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnSildingFinishListener {
        void onLeftSildingFinish();

        void onRightSildingFinish();
    }
}
