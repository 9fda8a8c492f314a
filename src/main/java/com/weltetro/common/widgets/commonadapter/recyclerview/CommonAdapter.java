/*
 * Base RecyclerView adapter for lists whose rows all share one layout. Each row is inflated from
 * mLayoutId into the shared ViewHolder, and binding passes the holder, the item at that position
 * and the position to the subclass's convert.
 */
package com.weltetro.common.widgets.commonadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetro.common.widgets.commonadapter.recyclerview.base.ViewHolder;

import java.util.List;

/** 单一布局的通用 RecyclerView 适配器，子类在 convert 里填充每一行 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Swaps the list reference and redraws every row, with no per-item change animations.
     */
    public void setList(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }
}
