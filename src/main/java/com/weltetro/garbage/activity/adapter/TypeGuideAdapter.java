/*
 * Adapts a list of GetTypeGuideResBean entries for a RecyclerView, one row per entry showing its
 * creation time and title, and passes a tapped row's bean to the OnClickListener given at
 * construction. The list reference is stored as passed; setList swaps it and redraws every row.
 * Rows inflate item_recycler_type_guide and get their views through ButterKnife in the holder
 * constructor.
 */
package com.weltetro.garbage.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltetro.garbage.R;
import com.weltetro.garbage.beans.gettypeguide.GetTypeGuideResBean;

import java.util.List;

/**
 * 分类列表adapter
 */

public class TypeGuideAdapter extends RecyclerView.Adapter<TypeGuideAdapter.ViewHolder> {

    /*-------------model区域--------------*/

    private Context context;

    /**
     * Must not be null: getItemCount and onBindViewHolder call it directly.
     */
    private List<GetTypeGuideResBean> dataList;

    private OnClickListener listener;

    //接口回调，将数据传递给Activity
    public interface OnClickListener {
        void onItemClick(GetTypeGuideResBean data);
    }

    public TypeGuideAdapter(Context context, List<GetTypeGuideResBean> dataList, OnClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, since no per-item change is reported.
     */
    public void setList(List<GetTypeGuideResBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /*-------------model end--------------*/



    /*-------------生成view实例---------------*/

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent
        // without adding it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_type_guide, parent, false);
        return new ViewHolder(view);
    }

    /*-------------生成view实例结束---------------*/



    /*-------------初始化赋值---------------*/

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //获取当前对象
        final GetTypeGuideResBean getTypeGuideResBean = dataList.get(position);
        //赋值内容
        holder.timeTxt.setText("" + getTypeGuideResBean.getCreate_time());
        // Prefixing "" turns a null title into the text "null", and non-string values such as the
        // time into text.
        holder.titleTxt.setText("" + getTypeGuideResBean.getTitle());
        // A new listener is made on each bind and captures this position's bean, so a recycled row
        // reports the bean it currently shows; listener must be non-null when the row is tapped.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击某一项的时候，将数据传递给Activity
                listener.onItemClick(getTypeGuideResBean);
            }
        });

    }


    /*-------------初始化赋值结束---------------*/


    /*-------------获取数据长度用于生成view类---------------*/

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /*-------------获取数据长度用于生成view类结束---------------*/


    /*-------------子view绑定---------------*/

    class ViewHolder extends RecyclerView.ViewHolder {

        //标题
        @BindView(R.id.title_txt)
        TextView titleTxt;

        //时间
        @BindView(R.id.time_txt)
        TextView timeTxt;

        //整体点击事件
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            super(view);
            // Binding once per holder fills the three fields that every later bind reuses.
            ButterKnife.bind(this, view);
        }
    }

    /*-------------子view绑定结束---------------*/
}
