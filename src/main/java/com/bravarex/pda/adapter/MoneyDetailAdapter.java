/*
 * Shows money-detail records in a RecyclerView, with an optional header row at position 0. A view
 * passed to setHeader works only as a flag. Its presence moves every record down one position and
 * makes onCreateViewHolder inflate the header layout for the first row. getItemCount,
 * getItemViewType and onBindViewHolder all apply the same one-position offset.
 */
package com.bravarex.pda.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.bean.MoneyDetailBean;
import com.bravarex.pda.utils.MoneyConverUtil;

import java.util.List;

public class MoneyDetailAdapter extends RecyclerView.Adapter<MoneyDetailAdapter.NormalViewholder> {

    private Context mContext;
    private List<MoneyDetailBean.ResultBean> result;
    private View mHeaderView;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NORMAL = 0;


    public MoneyDetailAdapter(Context context, List<MoneyDetailBean.ResultBean> list) {
        this.mContext = context;
        this.result = list;
    }

    public View getHeader() {
        return mHeaderView;
    }

    public void setHeader(View view) {
        mHeaderView = view;
        // Reports an insert at position 0 so rows already shown move down one slot without a full
        // reload.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is reported as header only when a header view is set.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }

        // The last position gets the footer type, but it is created and bound like a normal row,
        // so it shows the last record.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public NormalViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The passed header view is not added itself; the header row is freshly inflated from its
        // own layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new NormalViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_money_detail_header, parent, false));
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_money_detail_table, parent, false);

        return new NormalViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewholder holder, int position) {

        // Header rows carry no record, so binding stops here.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Subtracting one maps the adapter position back to the list index while a header
        // occupies position 0.
        MoneyDetailBean.ResultBean resultBean = result.get(mHeaderView == null ? position : position - 1);
        // Start and end times share one cell, separated by a line break.
        holder.tvTimeFrame.setText(resultBean.getKssj()+"\n"+resultBean.getJssj());
        holder.tvDdje.setText(MoneyConverUtil.convertFentoYuan(resultBean.getDdje()));
        holder.tvSflx.setText(resultBean.getSfmc());


    }

    @Override
    public int getItemCount() {
        // With three records and a header there are four positions, and positions 1 to 3 read list
        // indices 0 to 2.
        return mHeaderView == null ? result.size() : result.size() + 1;
    }

    public static class NormalViewholder extends RecyclerView.ViewHolder {

        private final TextView tvTimeFrame;
        private final TextView tvDdje;
        private final TextView tvSflx;

        public NormalViewholder(View itemView) {
            super(itemView);

            tvTimeFrame = itemView.findViewById(R.id.tv_time_frame);
            tvDdje = itemView.findViewById(R.id.tv_ddje);
            tvSflx = itemView.findViewById(R.id.tv_sflx);
        }
    }

}
