/*
 * Wraps another RecyclerView adapter and adds one footer row that shows the load state. Positions
 * below the inner item count go unchanged to the inner adapter, and the position equal to that
 * count is the footer, so the total count is always one more. Callers change the state through
 * setLoadState, which rebinds only the footer.
 */
package com.weltetro.common.widgets.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** 在内层适配器的行后加一行加载状态脚 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOADING = 1;       // 正在加载
    public static final int LOADING_MORE = 2;  // 上拉加载更多
    public static final int LOADING_END = 3;   // 加载结束（不再触发加载）
    public static final int LOADING_NO_MORE = 4; // 没有更多了

    /**
     * The inner adapter must not use this value as a view type, or its rows would be built and
     * bound as footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    private final int footerTextColor;
    /**
     * Starts at LOADING_MORE, so the footer shows the pull-up prompt until a caller sets another
     * state.
     */
    private int loadState = LOADING_MORE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter, int footerTextColor) {
        this.adapter = adapter;
        this.footerTextColor = footerTextColor;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer is always the last position, which equals the inner count. With 10 inner rows
        // it sits at position 10.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 inner rows, positions 0 to 9 ask the inner adapter for their type and position
        // 10 returns TYPE_FOOTER.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        // 12dp converted to pixels. At density 2 this gives 24.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(footerTextColor);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            // Inner positions equal wrapper positions, because the footer comes after all of them.
            adapter.onBindViewHolder(holder, position);
            return;
        }
        String text;
        switch (loadState) {
            case LOADING:
                text = "正在加载...";
                break;
            case LOADING_NO_MORE:
                text = "没有更多了";
                break;
            // LOADING_MORE, LOADING_END and any unknown state all show this prompt.
            default:
                text = "上拉加载更多";
                break;
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }
}
