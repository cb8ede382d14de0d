// Stand-in for the SwipeRevealLayout library (package com.chauthai.swipereveallayout; no registry
// serves it), written from the app's calls only: a row whose main view slides left to reveal a
// secondary view.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Child convention (no custom attributes): the first child is the secondary view, laid out
 * against the right edge at its measured width; the last child is the main view, drawn on top
 * (give it a background so it hides the secondary view). Dragging the main view left by up to
 * the secondary view's width reveals it; on release the row settles open when dragged past half
 * of that width or flung left, otherwise closed.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Told when the row becomes open or closed; used by ViewBinderHelper.
     */
    interface OnOpenedChange {
        void onOpenedChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private final float flingVelocity;
    private boolean opened;
    private boolean lockDrag;
    private int closedLeft;
    private float downX;
    private OnOpenedChange onOpenedChange;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        flingVelocity = 400 * context.getResources().getDisplayMetrics().density;
    }

    public boolean isOpened() {
        return opened;
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    /**
     * While locked the row cannot be dragged; touches go to the children as in a FrameLayout.
     */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void setOnOpenedChange(OnOpenedChange onOpenedChange) {
        this.onOpenedChange = onOpenedChange;
    }

    void moveTo(boolean open, boolean animation) {
        setOpened(open);
        if (getChildCount() < 2) {
            return;
        }
        View main = getMainView();
        int left = open ? closedLeft - getRevealWidth() : closedLeft;
        if (animation) {
            if (dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                postInvalidateOnAnimation();
            }
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
        }
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (onOpenedChange != null) {
            onOpenedChange.onOpenedChanged(this, open);
        }
    }

    private View getMainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int getRevealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View secondary = getChildAt(0);
        int edge = getWidth() - getPaddingRight();
        secondary.layout(edge - secondary.getMeasuredWidth(), secondary.getTop(), edge, secondary.getBottom());
        View main = getMainView();
        closedLeft = main.getLeft();
        if (opened) {
            main.offsetLeftAndRight(-getRevealWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        if (lockDrag) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Once the row has moved sideways past the touch slop, the list must not take the
        // gesture for scrolling.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                && Math.abs(ev.getX() - downX) > dragHelper.getTouchSlop() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && getChildCount() >= 2 && child == getMainView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getRevealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(closedLeft - getRevealWidth(), Math.min(left, closedLeft));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            boolean open;
            if (Math.abs(xvel) > flingVelocity) {
                open = xvel < 0;
            } else {
                open = closedLeft - child.getLeft() > getRevealWidth() / 2;
            }
            dragHelper.settleCapturedViewAt(open ? closedLeft - getRevealWidth() : closedLeft, child.getTop());
            SwipeRevealLayout.this.postInvalidateOnAnimation();
            setOpened(open);
        }
    }
}
