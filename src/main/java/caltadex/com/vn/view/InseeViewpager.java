package caltadex.com.vn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe paging can be switched off. When disabled, pages change only through
 * setCurrentItem (for example from the tab bar).
 */
public class InseeViewpager extends ViewPager {
    private boolean pagingEnabled = true;

    public InseeViewpager(Context context) {
        super(context);
    }

    public InseeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled the touch is left to the page's own views.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
