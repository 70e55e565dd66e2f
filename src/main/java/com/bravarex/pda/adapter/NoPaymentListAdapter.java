/*
 * Drives an ExpandableListView of unpaid orders grouped by company: each OrderBean is a group, and
 * its CHLD_LIST entries are the child rows. Group rows show the company name, total amount, order
 * count and a pay button. Child rows show entry and exit times, parking duration, plate, lot name,
 * owed amount, an optional date title and a checkbox. setList swaps in a new list. Clicks on the
 * pay button, a child's content area or its checkbox go to three listener interfaces that the
 * caller registers, and all row data is read from the list at bind and click time.
 */
package com.bravarex.pda.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravarex.pda.R;
import com.bravarex.pda.bean.OrderBean;
import com.bravarex.pda.utils.MoneyConverUtil;
import com.bravarex.pda.utils.TimeFormatConverUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoPaymentListAdapter extends BaseExpandableListAdapter {

    private List<OrderBean> list;
    private Context ctx;


    private Map<Integer, Boolean> map = new HashMap<>();
    public GoToSelectedCheckBoxListener checkBoxListener;
    public GoToPayListener goToPayListener;
    public ChildListener childListener;

    public NoPaymentListAdapter(Context ctx, List<OrderBean> list) {
        this.ctx = ctx;
        this.list = list;
    }

    /**
     * Swaps in the passed list object and asks the list view to redraw every row.
     */
    public void setList(List<OrderBean> payRecordlist) {

        this.list = payRecordlist;
        notifyDataSetChanged();

    }


    /**
     * 获取父item数量
     */
    @Override
    public int getGroupCount() {
        return list.size();
    }


    /**
     * 获取子item数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's CHLD_LIST, so that list must exist for
        // every group.
        return list.get(groupPosition).getCHLD_LIST().size();
    }


    /**
     * 获取父item内容
     */
    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }


    /**
     * 获取子item内容
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCHLD_LIST().get(childPosition);
    }


    /**
     * 获取父item id
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The id is the group position itself, so the third group has id 2.
        return groupPosition;
    }


    /**
     * 获取子item id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so the first child of every group has id 0.
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * 获取父item view 类似getivew()
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        // A recycled view brings its PViewHolder back through the tag, so findViewById runs only
        // when a row view is first inflated.
        PViewHolder holder = null;
        if (view == null) {
            holder = new PViewHolder();
            view = View.inflate(ctx, R.layout.item_fastpayment_root_layout, null);
            holder.groupTv = view.findViewById(R.id.tv_company);
            holder.totalMoeny = view.findViewById(R.id.tv_count_money);
            holder.moneyNum = view.findViewById(R.id.tv_count_order);
            holder.tvPay = view.findViewById(R.id.tv_payment);
            holder.mImgeView = view.findViewById(R.id.iv_root_node_switch);

            view.setTag(holder);
        } else {
            holder = (PViewHolder) view.getTag();
        }


        holder.groupTv.setText(list.get(groupPosition).getGsmc() + "");
        // The switch icon follows the expanded state the list passes in on each call.
        if (isExpanded) {
            holder.mImgeView.setImageResource(R.mipmap.ic_expandable_open_switch);
        } else {
            holder.mImgeView.setImageResource(R.mipmap.ic_expandable_close_switch);
        }


        // The pay button is made visible on every bind.
        holder.tvPay.setVisibility(View.VISIBLE);


        // The group total is shown as a raw double, so 12.5 becomes "12.5", without the
        // fen-to-yuan conversion that child amounts use.
        double moeny = list.get(groupPosition).getTotalMoeney();
        holder.totalMoeny.setText(moeny + "");
        // The order count is shown with the literal suffix appended.
        holder.moneyNum.setText(list.get(groupPosition).getMoneyNum() + "笔");


        // A new listener is attached on each bind, so a recycled group row pays for the group it
        // currently shows.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (goToPayListener != null) {
                    goToPayListener.goToPay(list.get(groupPosition));
                }

            }
        });

        return view;
    }


    /**
     * 获取子item view 类似getview()
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(ctx, R.layout.item_no_complate_myorder, null);
            holder.tv_rwsj_hour = (TextView) view.findViewById(R.id.tv_rwsj_hour);
            holder.tv_rwsj_year = (TextView) view.findViewById(R.id.tv_rwsj_year);
            holder.tv_lwsj_hour = (TextView) view.findViewById(R.id.tv_lwsj_hour);
            holder.tv_lwsj_year = (TextView) view.findViewById(R.id.tv_lwsj_year);
            holder.tv_tcsc = (TextView) view.findViewById(R.id.tv_tcsc);
            holder.tv_hphm = (TextView) view.findViewById(R.id.tv_hphm);
            holder.tv_ccmc = (TextView) view.findViewById(R.id.tv_ccmc);
            holder.tv_ddje = (TextView) view.findViewById(R.id.tv_ddje);
            holder.rl_title = view.findViewById(R.id.rl_title);
            holder.mRelativeLayoutContent = view.findViewById(R.id.relative_content);
            holder.tv_date_title = view.findViewById(R.id.tv_date_title);
            holder.checkBox = view.findViewById(R.id.cb_check);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Time and date come from one formatted string: characters 10 to 15 give the time part and
        // 0 to 9 give the date part. The string must be at least 16 characters long, or substring
        // throws.
        holder.tv_rwsj_hour.setText(TimeFormatConverUtil.stampToDate(list.get(groupPosition).getCHLD_LIST().get(childPosition).getRwsj()).substring(10, 16));
        holder.tv_rwsj_year.setText(TimeFormatConverUtil.stampToDate(list.get(groupPosition).getCHLD_LIST().get(childPosition).getRwsj()).substring(0, 10));
        holder.tv_lwsj_hour.setText(TimeFormatConverUtil.stampToDate(list.get(groupPosition).getCHLD_LIST().get(childPosition).getLwsj()).substring(10, 16));
        holder.tv_lwsj_year.setText(TimeFormatConverUtil.stampToDate(list.get(groupPosition).getCHLD_LIST().get(childPosition).getLwsj()).substring(0, 10));
        holder.tv_tcsc.setText(TimeFormatConverUtil.secondToTime(list.get(groupPosition).getCHLD_LIST().get(childPosition).getTcsc()));
        holder.tv_hphm.setText(list.get(groupPosition).getCHLD_LIST().get(childPosition).getHphm());
        holder.tv_ccmc.setText(list.get(groupPosition).getCHLD_LIST().get(childPosition).getCcmc());
        // The owed amount is in fen and goes through the fen-to-yuan converter.
        holder.tv_ddje.setText(MoneyConverUtil.convertFentoYuan(list.get(groupPosition).getCHLD_LIST().get(childPosition).getQkje()));
        // An empty title hides the date title bar. A non-empty one shows the bar with that text,
        // so only entries that carry a title start a visible date section.
        if (list.get(groupPosition).getCHLD_LIST().get(childPosition).getTitle().equals("") || TextUtils.isEmpty(list.get(groupPosition).getCHLD_LIST().get(childPosition).getTitle())) {
            holder.rl_title.setVisibility(View.GONE);
        } else {
            holder.rl_title.setVisibility(View.VISIBLE);
            holder.tv_date_title.setText(list.get(groupPosition).getCHLD_LIST().get(childPosition).getTitle());
        }


        holder.mRelativeLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (childListener != null) {
                    childListener.goToDetail(list.get(groupPosition).getCHLD_LIST().get(childPosition));
                }

            }
        });

        // The callback receives the checked flag stored in the bean at click time, plus both
        // positions and the bean itself. The adapter never changes that flag, so updating it is
        // left to the callback.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBoxListener != null) {
                    checkBoxListener.selected(list.get(groupPosition).getCHLD_LIST().get(childPosition).isChecked(), groupPosition, childPosition, list.get(groupPosition).getCHLD_LIST().get(childPosition));
                }
            }
        });

        // The box is set from the bean on every bind so a recycled view does not keep the previous
        // row's tick. setChecked does not fire the click listener above, so this never triggers
        // the callback.
        holder.checkBox.setChecked(list.get(groupPosition).getCHLD_LIST().get(childPosition).isChecked());

        return view;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list raises no child clicks of its own, so child taps are
        // handled only by the content and checkbox listeners set in getChildView.
        return false;
    }

    /**
     * Holds a child row's views, found once per inflated view and kept in its tag.
     */
    private class ViewHolder {

        private ImageView img;

        private RelativeLayout rl_title;
        private RelativeLayout mRelativeLayoutContent;
        private TextView tv_date_title;
        private CheckBox checkBox;

        private TextView tv_rwsj_hour;
        private TextView tv_rwsj_year;
        private TextView tv_lwsj_hour;
        private TextView tv_lwsj_year;
        private TextView tv_tcsc;
        private TextView tv_hphm;
        private TextView tv_ccmc;
        private TextView tv_ddje;
    }


    /**
     * Holds a group row's views, kept in the view's tag for reuse.
     */
    private class PViewHolder {

        private ImageView mImgeView;
        private TextView groupTv;
        private TextView totalMoeny;
        private TextView moneyNum;
        private TextView tvPay;
    }


    /**
     * Called when a child's checkbox is clicked; checked is the bean's stored flag at that moment.
     */
    public interface GoToSelectedCheckBoxListener {
        void selected(boolean checked, int groupPosition, int childPosition, OrderBean.CHLDLISTBean listBean);

    }

    public void setCheckBoxListener(GoToSelectedCheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * Called with the whole group when its pay button is clicked.
     */
    public interface GoToPayListener {
        void goToPay(OrderBean bean);

    }


    public void setGoToPayListener(GoToPayListener goToPayListener) {
        this.goToPayListener = goToPayListener;
    }


    /**
     * Called with the child entry when its content area is clicked.
     */
    public interface ChildListener {
        void goToDetail(OrderBean.CHLDLISTBean bean);

    }


    public void setChildListener(ChildListener childListener) {
        this.childListener = childListener;
    }


}
