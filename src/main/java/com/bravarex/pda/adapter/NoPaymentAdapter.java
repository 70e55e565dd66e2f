/*
 * Lists payment records in a RecyclerView, with an optional header row at position 0. Setting a
 * header view moves all records down by one. getItemCount adds one, getItemViewType reports the
 * header type at position 0, onCreateViewHolder inflates the payment header layout for it, and
 * onBindViewHolder subtracts one when reading the list. Each record row shows the type, method,
 * channel, amount converted from fen to yuan, and creation time.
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
import com.bravarex.pda.bean.PayRecordBean;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

import java.util.List;

public class NoPaymentAdapter extends RecyclerView.Adapter<NoPaymentAdapter.NormalViewholder> {

    private Context mContext;
    /**
     * The field holds the caller's list object itself, so the caller's later edits to that list
     * appear once the adapter is notified.
     */
    private List<PayRecordBean.ResultBean> payRecordList;
    private View mHeaderView;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_NORMAL = 0;


    public NoPaymentAdapter(Context context, List<PayRecordBean.ResultBean> payRecordList) {
        this.mContext = context;
        this.payRecordList = payRecordList;
    }

    public View getHeader() {
        return mHeaderView;
    }

    public void setHeader(View view) {
        mHeaderView = view;
        // Reports an insert at position 0 so rows already shown move down by one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is treated as header only when a header view exists.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }

        // With a header and an empty list, position 0 returns as header before this check.
        // Otherwise the last row gets the footer type but is inflated and bound like any record
        // row.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public NormalViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The set header view serves only as a flag here; the row comes from the header layout
        // resource.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new NormalViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_header, parent, false));
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_record_table, parent, false);

        return new NormalViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewholder holder, int position) {

        // The header has no record to show, so it keeps its inflated content.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // Index is position minus one to skip the header when a header view is set.
        PayRecordBean.ResultBean resultBean = payRecordList.get(mHeaderView == null ? position : position - 1);
        holder.tvZflx.setText(resultBean.getZflx());
        holder.tvZffs.setText(resultBean.getZffs());
        holder.tvZfqd.setText(resultBean.getZfqd());
        // The transaction amount is in fen and is shown through the fen-to-yuan converter.
        holder.tvZfje.setText(MoneyConverUtil.convertFentoYuan(resultBean.getJyje()));
        holder.tvZfsj.setText(TimeFormatConverUtil.stampToDate(resultBean.getCjsj()));


    }

    @Override
    public int getItemCount() {
        // For example, five records plus a header give six rows.
        return mHeaderView == null ? payRecordList.size() : payRecordList.size() + 1;
    }

    static class NormalViewholder extends RecyclerView.ViewHolder {

        private final TextView tvZflx;
        private final TextView tvZffs;
        private final TextView tvZfqd;
        private final TextView tvZfje;
        private final TextView tvZfsj;

        NormalViewholder(View itemView) {
            super(itemView);

            tvZflx = itemView.findViewById(R.id.tv_zflx);
            tvZffs = itemView.findViewById(R.id.tv_zffs);
            tvZfqd = itemView.findViewById(R.id.tv_zfqd);
            tvZfje = itemView.findViewById(R.id.tv_zfje);
            tvZfsj = itemView.findViewById(R.id.tv_zfsj);
        }
    }

}
