/*
 * Binds message records into list rows that show the title, the content and the send time
 * converted to a date string by TimeFormatConverUtil. The caller supplies the layout id, and rows
 * have no click handling.
 */
package com.bravarex.pda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravarex.pda.R;
import com.bravarex.pda.bean.MessageBean;
import com.bravarex.pda.utils.TimeFormatConverUtil;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.ResultBean.RecordsBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId ) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean.ResultBean.RecordsBean item) {
        baseViewHolder.setText(R.id.tv_meg_title,item.getXxbt());
        baseViewHolder.setText(R.id.tv_xxnr,item.getXxnr());
        baseViewHolder.setText(R.id.tv_time, TimeFormatConverUtil.stampToDate(item.getTssj()));
    }

}
