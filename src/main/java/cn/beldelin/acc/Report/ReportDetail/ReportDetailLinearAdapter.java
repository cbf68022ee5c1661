/*
 * Shows detail-report rows from a list of TmpDetail records in a RecyclerView, using one of two
 * row layouts: a base layout or a foreign-currency layout chosen by the mForCy flag. The flag is
 * fixed in the constructor and read both when inflating rows and when the view holder looks up its
 * views, so the layout and the view IDs always match. Binding formats the date and amounts,
 * colours the debit/credit mark and hides the drill-down arrow for rows without a group number. A
 * click records the row in mPosition, rebinds every row so only that row is highlighted, then
 * passes the click to the listener.
 */
package cn.beldelin.acc.Report.ReportDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManagerTmpDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportDetailLinearAdapter extends RecyclerView.Adapter<ReportDetailLinearAdapter.LinearViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored by reference, so later changes to it show up only after a notify
     * call.
     */
    private List<SQLManagerTmpDetail.TmpDetail> list;
    private OnItemClickListener mOnItemClickListener;
    private boolean mForCy = false;
    /**
     * -1 means no row is selected, because no adapter position is negative.
     */
    private int mPosition = -1; //被点击的行号

    public ReportDetailLinearAdapter(Context context, List<SQLManagerTmpDetail.TmpDetail> list,
                                     OnItemClickListener onItemClickListener, Boolean bForCy) {
        mContext = context;
        this.list = list;
        this.mOnItemClickListener = onItemClickListener;
        this.mForCy = bForCy;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        //查询外币报表
        if (mForCy) {
            // Must stay in step with the Forcy view IDs looked up in LinearViewHolder, or
            // findViewById returns null for those views.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportdetail_forcy, parent, false);
        } else {
            //通用的
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportdetail_base, parent, false);

        }
        return new LinearViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final LinearViewHolder holder, final int position) {
        // Source dates must have the form year-month-day followed by hour:minute:second.
        SimpleDateFormat sdfOriginal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 期间
        holder.tvReportDetailItemPeriod.setText(list.get(position).getSPeriod());
        // 日期
        try {
            // If parsing fails, the exception is only printed, and the date view keeps whatever
            // text it already had.
            Date parsedDate = sdfOriginal.parse(list.get(position).getSDate());
            // The display pattern comes from the "Date" format setting, so the shown date may drop
            // the time part.
            SimpleDateFormat sdfDate = new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
            holder.tvReportDetailItemDate.setText(sdfDate.format(parsedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 组号
        holder.tvReportDetailItemGroupNum.setText(list.get(position).getSGroupNum());
        // 摘要
        holder.tvReportDetailItemExp.setText(list.get(position).getSExp());
        // 借方
        holder.tvReportDetailItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));
        // 贷方
        holder.tvReportDetailItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));
        // 借贷标志
        holder.tvReportDetailItemDC.setText(list.get(position).getSDC());
        // Only the exact strings 借 and 贷 get a colour; any other value keeps the view's current
        // text colour.
        if(list.get(position).getSDC().equals("借")){
            holder.tvReportDetailItemDC.setTextColor(ContextCompat.getColor(mContext,R.color.colorDarkGreen));
        }else if (list.get(position).getSDC().equals("贷")){
            holder.tvReportDetailItemDC.setTextColor(ContextCompat.getColor(mContext,R.color.colorDarkRed));
        }
        // 余额
        holder.tvReportDetailItemBal.setText(BeldeLinFunction.formatDouble(list.get(position).getSBal().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));


        // 通用报表不需要外币内容
        if (mForCy) {
            // 汇率
            holder.tvReportDetailItemExchRate.setText(BeldeLinFunction.formatDouble(list.get(position).getSExchRate().doubleValue(), BeldeLinACCFunction.getFormatPoint("ExchRate")));
            // 外币借方
            holder.tvReportDetailItemDebitFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebitFor().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));
            // 外币贷方
            holder.tvReportDetailItemCreditFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSCreditFor().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));
            // 外币余额
            holder.tvReportDetailItemBalFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSBalFor().doubleValue(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }

        // 判断是否可以向下钻取，根据GroupNum
        if (list.get(position).getSGroupNum() == null || list.get(position).getSGroupNum().equals("")) {
            // 没有组号，不可向下钻取，隐藏箭头
            holder.ivReportDetailItemArrow.setVisibility(View.INVISIBLE);
            // A row without a group number keeps its arrow hidden and its summary shown in dark
            // blue, marking it as a row that cannot be drilled into.
            holder.tvReportDetailItemExp.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
        }

        //设置点击状态
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        // 给holder.itemView也就是每一行数据设置点击事件。
        if (mOnItemClickListener != null) {
            // The listener is attached only if one exists at bind time, so one set later through
            // setOnItemClickListener reaches only rows bound after that call.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPosition = position;
                    // Rebinding all rows is what moves the highlight. For example, after clicking
                    // row 3, row 3 gets colorSelected and every other row gets colorWhite.
                    notifyDataSetChanged();
                    // position is the value captured when this row was bound, and the whole list
                    // is passed so the listener can read the clicked record.
                    mOnItemClickListener.OnItemClick(holder.itemView, position, list);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is an inner class because it reads the adapter's mForCy to decide which set of view IDs
     * to look up.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvReportDetailItemPeriod;
        private TextView tvReportDetailItemDate;
        private TextView tvReportDetailItemGroupNum;
        private TextView tvReportDetailItemExp;
        private TextView tvReportDetailItemExchRate;
        private TextView tvReportDetailItemDebit;
        private TextView tvReportDetailItemDebitFor;
        private TextView tvReportDetailItemCredit;
        private TextView tvReportDetailItemCreditFor;
        private TextView tvReportDetailItemDC;
        private TextView tvReportDetailItemBal;
        private TextView tvReportDetailItemBalFor;
        private ImageView ivReportDetailItemArrow;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            // In the base layout, the exchange-rate and foreign-currency fields stay null, which
            // works because onBindViewHolder touches them only when mForCy is true.
            if (mForCy) {
                tvReportDetailItemPeriod = itemView.findViewById(R.id.tvReportDetailForcyItemPeriod);
                tvReportDetailItemDate = itemView.findViewById(R.id.tvReportDetailForcyItemDate);
                tvReportDetailItemGroupNum = itemView.findViewById(R.id.tvReportDetailForcyItemGroupNum);
                tvReportDetailItemExp = itemView.findViewById(R.id.tvReportDetailForcyItemExp);
                tvReportDetailItemExchRate = itemView.findViewById(R.id.tvReportDetailForcyItemExchRate);
                tvReportDetailItemDebit = itemView.findViewById(R.id.tvReportDetailForcyItemDebit);
                tvReportDetailItemDebitFor = itemView.findViewById(R.id.tvReportDetailForcyItemDebitFor);
                tvReportDetailItemCredit = itemView.findViewById(R.id.tvReportDetailForcyItemCredit);
                tvReportDetailItemCreditFor = itemView.findViewById(R.id.tvReportDetailForcyItemCreditFor);
                tvReportDetailItemDC = itemView.findViewById(R.id.tvReportDetailForcyItemDC);
                tvReportDetailItemBal = itemView.findViewById(R.id.tvReportDetailForcyItemBal);
                tvReportDetailItemBalFor = itemView.findViewById(R.id.tvReportDetailForcyItemBalFor);
                ivReportDetailItemArrow = itemView.findViewById(R.id.ivReportDetailForcyItemArrow);
            } else {
                tvReportDetailItemPeriod = itemView.findViewById(R.id.tvReportDetailBaseItemPeriod);
                tvReportDetailItemDate = itemView.findViewById(R.id.tvReportDetailBaseItemDate);
                tvReportDetailItemGroupNum = itemView.findViewById(R.id.tvReportDetailBaseItemGroupNum);
                tvReportDetailItemExp = itemView.findViewById(R.id.tvReportDetailBaseItemExp);
                tvReportDetailItemDebit = itemView.findViewById(R.id.tvReportDetailBaseItemDebit);
                tvReportDetailItemCredit = itemView.findViewById(R.id.tvReportDetailBaseItemCredit);
                tvReportDetailItemDC = itemView.findViewById(R.id.tvReportDetailBaseItemDC);
                tvReportDetailItemBal = itemView.findViewById(R.id.tvReportDetailBaseItemBal);
                ivReportDetailItemArrow = itemView.findViewById(R.id.ivReportDetailBaseItemArrow);
            }
        }
    }

    // 设置条目点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // This replaces the listener given to the constructor, but it affects only rows bound
        // after the call.
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position. Because of this, a hidden arrow or a colour set for one row is never carried into
     * another row's data.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 声明接口回调函数，点击条目之后的 处理操作将通过此回调函数的方法实现
     * 传入当前点击本条目的指针ID：int position
     * 传入源数据的列表类型：List<TmpDetail> list
     */
    public interface OnItemClickListener {
        /**
         * Called after the adapter has already updated the highlight, with the clicked row view,
         * its adapter position and the full source list.
         */
        void OnItemClick(View v, int position, List<SQLManagerTmpDetail.TmpDetail> list);
    }

}
