/*
 * Grid adapter that shows each advance-charge option's name and highlights one chosen position.
 * The selection is held only here, and setSelectedPosition triggers no redraw, so the caller must
 * refresh the grid, for example with notifyDataSetChanged, before the highlight changes.
 */
package com.bravarex.pda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.bean.AdvanceChargeBean;

import java.util.List;

public class YfscGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<AdvanceChargeBean.ResultBean> mList;
    /**
     * The value -1 matches no position, so no cell is highlighted until a selection is set.
     */
    private int selected = -1;

    public YfscGridViewAdapter(Context context, List<AdvanceChargeBean.ResultBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells and getItem and getView are
        // not reached with it.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new cell inflates the layout once and caches its two views in a tag, and recycled
        // cells reuse that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_select_yfsc, null);
            holder.tv_tcsc = (TextView) view.findViewById(R.id.tv_tcsc);
            holder.rl_tcsc = (RelativeLayout) view.findViewById(R.id.rl_tcsc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_tcsc.setText(mList.get(i).getScmc());
        // Both branches reset background and text colour, since a recycled cell may still carry
        // the highlight of another position.
        if (selected == i) {
            holder.rl_tcsc.setBackgroundResource(R.mipmap.ic_yfsc_item_bg);
            holder.tv_tcsc.setTextColor(mContext.getResources().getColor(R.color.common_white));
        } else {
            holder.rl_tcsc.setBackgroundResource(R.mipmap.ic_yfsc_item_defalt);
            holder.tv_tcsc.setTextColor(mContext.getResources().getColor(R.color.text_dark));
        }
        return view;
    }

    class ViewHolder {
        TextView tv_tcsc;
        RelativeLayout rl_tcsc;
    }
    public void setSelectedPosition(int position) {
        selected = position;
    }
}
