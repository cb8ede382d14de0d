/*
 * Triggers paged loading as a RecyclerView scrolls: each onScrolled call reads item counts and
 * visible positions from the stored layout manager, then asks the subclass for the next page
 * through onLoadMore once the list nears its end, or its top when reversed. A loading flag blocks
 * further requests until the item count grows past the total recorded at the last load.
 * resetCurrentPage restores the starting state for a fresh list.
 */
package caltadex.com.vn.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    /**
     * Item count seen when the last page arrived; only a larger count ends the loading phase.
     */
    private int previousTotal = 0;
    /**
     * Starts true so nothing is requested until the first items arrive, that is until the count
     * exceeds 0.
     */
    private boolean loading = true;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    int lastVisibleItem;
    /**
     * Page number last requested; it is incremented before each onLoadMore call, so with the
     * default the first request passes 2.
     */
    private int currentPage = 1;
    private RecyclerView.LayoutManager mLinearLayoutManager;
    private boolean isUseLinearLayoutManager;
    private boolean isUseGridLayoutManager;

    /**
     * When true, pages load on upward scrolls near the top instead of near the bottom.
     */
    private boolean reverseScroll;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
        isUseLinearLayoutManager = true;
    }
    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, boolean reverseScroll) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.reverseScroll = reverseScroll;
        isUseLinearLayoutManager = true;
    }

    public EndlessRecyclerOnScrollListener(GridLayoutManager mLinearLayoutManager, int gridItem) {
        this.mLinearLayoutManager = mLinearLayoutManager;
        // The int argument seeds currentPage, so the first onLoadMore receives gridItem + 1.
        this.currentPage = gridItem;
        isUseGridLayoutManager = true;

    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager mLinearLayoutManager, int gridItem) {
        this.mLinearLayoutManager = mLinearLayoutManager;
        this.currentPage = gridItem;
        isUseLinearLayoutManager = true;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        // Visible positions are refreshed only when a constructor set the matching
        // flag. Every constructor sets one.
        if (isUseLinearLayoutManager && mLinearLayoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) mLinearLayoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) mLinearLayoutManager).findLastVisibleItemPosition();
        }
        if (isUseGridLayoutManager && mLinearLayoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) mLinearLayoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) mLinearLayoutManager).findLastVisibleItemPosition();
        }

        if (loading) {
            // Growth in item count means the awaited page arrived; a count that stays equal or
            // shrinks keeps loading true.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        if (!reverseScroll) {
            // Example: 40 items with last visible position 35 gives 40 <= 40, so the next page is
            // requested; the non-zero check stops an empty list from requesting.
            if (!loading && (totalItemCount <= (lastVisibleItem + 5)) && (totalItemCount != 0)) {
                onLoadMore(++currentPage);
                // Blocks further requests until the item count exceeds previousTotal.
                loading = true;
            }
        } else {
            // Reversed lists load the next page when scrolling up near the top
            if (!loading && firstVisibleItem <= visibleItemCount / 2 && dy < 0) {
                onLoadMore(++currentPage);
                loading = true;
            }
        }

    }

    public abstract void onLoadMore(int currentPage);

    /**
     * Call when the list is cleared or reloaded; previousTotal 0 lets the next non-empty count end
     * the loading phase.
     */
    public void resetCurrentPage() {
        previousTotal = 0;
        loading = true;
        currentPage = 1;
    }
}
