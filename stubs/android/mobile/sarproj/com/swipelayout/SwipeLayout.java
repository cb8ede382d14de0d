// Stand-in for the SwipeLayout library (package mobile.sarproj.com.swipelayout; no registry serves
// it), written from the app's calls only: a row whose foreground slides left to reveal actions.
package mobile.sarproj.com.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Child convention (no custom attributes): the first child is the actions view (e.g. a horizontal
 * LinearLayout holding the Edit and Delete buttons), laid out against the right edge at its
 * measured width; the last child is the foreground (drag_item), drawn on top (give it a
 * background so it hides the actions). Dragging the foreground left by up to the actions' width
 * reveals them; on release the row settles open when dragged past half of that width or flung
 * left, otherwise closed. A row taken off the screen (detached, as when a list recycles it) is
 * closed.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Direction passed to onOpen: the foreground moved left, showing the actions at the right.
     */
    public static final int LEFT = 1;

    public interface SwipeActionsListener {
        /**
         * The row settled open. isContinuous is always false: the foreground stops at the
         * actions' width.
         */
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }

    private final ViewDragHelper dragHelper;
    private final float flingVelocity;
    private boolean opened;
    private int closedLeft;
    private float downX;
    private SwipeActionsListener actionsListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        flingVelocity = 400 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnActionsListener(SwipeActionsListener actionsListener) {
        this.actionsListener = actionsListener;
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (actionsListener != null) {
            if (open) {
                actionsListener.onOpen(LEFT, false);
            } else {
                actionsListener.onClose();
            }
        }
    }

    private View getFrontView() {
        return getChildAt(getChildCount() - 1);
    }

    private int getActionsWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View actions = getChildAt(0);
        int edge = getWidth() - getPaddingRight();
        actions.layout(edge - actions.getMeasuredWidth(), actions.getTop(), edge, actions.getBottom());
        View foreground = getFrontView();
        closedLeft = foreground.getLeft();
        if (opened) {
            foreground.offsetLeftAndRight(-getActionsWidth());
        }
    }

    /**
     * Puts the foreground back over the actions at once.
     */
    public void close() {
        dragHelper.abort();
        if (getChildCount() >= 2) {
            getFrontView().offsetLeftAndRight(closedLeft - getFrontView().getLeft());
        }
        setOpened(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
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
            return getChildCount() >= 2 && child == getFrontView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getActionsWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(closedLeft - getActionsWidth(), Math.min(left, closedLeft));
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
                open = closedLeft - child.getLeft() > getActionsWidth() / 2;
            }
            dragHelper.settleCapturedViewAt(open ? closedLeft - getActionsWidth() : closedLeft, child.getTop());
            SwipeLayout.this.postInvalidateOnAnimation();
            setOpened(open);
        }
    }
}
