/*
 * A scroll listener that calls onLoadMore when the list moves down while its last item is fully on
 * screen.
 */
package com.weltetro.common.widgets.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** 上拉到最后一项完全可见时回调 onLoadMore */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager or a subclass of it.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Upward scrolls are ignored. The callback can fire on each downward scroll event while
        // the last item stays fully visible.
        if (dy > 0 && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
