// Stand-in for the auto-scroll ViewPager library (package
// cn.trinea.android.view.autoscrollviewpager; no registry serves it), written from the app's calls
// only: a ViewPager that turns to the next page on a timer.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * After startAutoScroll, moves one page on every interval and from the last page back to the
 * first. The adapter is read on every step, so a new adapter set later is followed. The timer
 * runs only while the pager is attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean autoScroll;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between page turns, in milliseconds.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(step);
        if (autoScroll && isAttachedToWindow()) {
            handler.postDelayed(step, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
