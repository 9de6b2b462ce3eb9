// Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout (no registry serves the library): a row that swipes left to show its menu.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** First child is the content (full width); the other children are the menu, laid out to its right. */
public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout viewCache;
    private final int touchSlop;
    private int menuWidth;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The open row, or null. */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /** Closes this row. */
    public void quickClose() {
        scrollTo(0, 0);
        if (viewCache == this) viewCache = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width), menuHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (viewCache != null && viewCache != this) viewCache.quickClose();
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
            dragging = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Starts a drag once the finger moves sideways beyond the touch slop. */
    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) checkDrag(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    int x = downScroll + (int) (downX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snap open past half the menu width, else closed.
                    if (getScrollX() > menuWidth / 2) {
                        // This stub jumps open or shut at once, while the library animates the
                        // snap.
                        scrollTo(menuWidth, 0);
                        viewCache = this;
                    } else {
                        quickClose();
                    }
                }
                dragging = false;
                break;
        }
        return true;
    }
}
