/*
 * Shows SQLManagerTmpChief.TmpChief records as RecyclerView rows, each listing an account's
 * opening, current-period and cumulative debit, credit, direction and balance. One boolean fixed
 * at construction picks between two row layouts. LinearViewHolder reads the same flag to pick
 * which view IDs to look up, and onBindViewHolder reads it to decide whether to fill the
 * foreign-currency columns. The only mutable state is the selected position. A row click sets it,
 * redraws every row so only that row is highlighted, and then passes the row's view, position and
 * the whole list to the caller's listener.
 */
package cn.beldelin.acc.Report.ReportChief;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManagerTmpChief;

import java.util.List;

/**
 * Each row gets its own view type (see getItemViewType), so a holder created for one position is
 * normally bound only at that position.
 */
public class ReportChiefLinearAdapter extends RecyclerView.Adapter<ReportChiefLinearAdapter.LinearViewHolder>{

    private Context mContext;
    /**
     * Held as passed in, without copying, so later edits by the caller appear only after the
     * adapter is notified.
     */
    private List<SQLManagerTmpChief.TmpChief> list;
    /**
     * Read when a row is clicked, not when it is bound, so replacing it changes what existing
     * click handlers call.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Must stay fixed after construction: layout inflation, view lookup and binding all read it
     * and must agree.
     */
    private boolean mForCy = false;    //是否是外币信息
    /**
     * Position of the last clicked row. -1 means no row is highlighted, since no adapter position
     * is negative.
     */
    private int mPosition = -1;

    /**
     * bForCy is auto-unboxed into the primitive field here.
     */
    public ReportChiefLinearAdapter(Context context, List<SQLManagerTmpChief.TmpChief> list, OnItemClickListener onItemClickListener, Boolean bForCy) {
        this.mContext = context;
        this.list = list;
        this.mOnItemClickListener = onItemClickListener;
        this.mForCy = bForCy;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The foreign-currency layout has extra columns for the original-currency amounts; the
        // base layout lacks them.
        View view = mForCy ? LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportchief_forcy, parent, false)
                           : LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportchief_base, parent, false);
        return new ReportChiefLinearAdapter.LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {

        // Every list.get(position) call below reads the same record; the fields are copied
        // straight into the row's text views.
        holder.tvReportChiefItemPeriod.setText(list.get(position).getSPeriod());

        // Account ID and name are shown in one view, joined by BeldeLinFunction.getSpace(2).
        holder.tvReportChiefItemAcct.setText(list.get(position).getSAcctID() + BeldeLinFunction.getSpace(2) + list.get(position).getSAcctName());
        holder.tvReportChiefItemGroupNum.setText(list.get(position).getSGroupNum());

        // Each amount goes through BeldeLinFunction.formatDouble with the value getFormatPoint
        // returns for "Amount". Direction fields such as getSBegDC are shown as stored, without
        // formatting.
        holder.tvReportChiefItemBegDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemBegCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemBegDC.setText(list.get(position).getSBegDC());
        holder.tvReportChiefItemBegBal.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegBal(), BeldeLinACCFunction.getFormatPoint("Amount")));

        holder.tvReportChiefItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemDC.setText(list.get(position).getSDC());
        holder.tvReportChiefItemBal.setText(BeldeLinFunction.formatDouble(list.get(position).getSBal(), BeldeLinACCFunction.getFormatPoint("Amount")));

        holder.tvReportChiefItemYTDDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemYTDCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportChiefItemYTDDC.setText(list.get(position).getSYTDDC());
        holder.tvReportChiefItemYTDBal.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDBal(), BeldeLinACCFunction.getFormatPoint("Amount")));

        //期初结转
        if (list.get(position).getSPeriod().endsWith("01")) {
            // Only a row whose period string ends in "01" gets the carry-forward labels. The
            // foreign layout labels both its original-currency and base-currency opening columns,
            // while the base layout has only the one label view. Rows with any other period keep
            // whatever text their layout defines.
            if (mForCy) {
                holder.tvReportChiefItemBegFor.setText("原币上年结转");
                holder.tvReportChiefItemBeg.setText("本位币上年结转");
            }else{
                holder.tvReportChiefItemBeg.setText("上年结转");
            }
        }

        // 设置期初-方向的字体颜色
        if (list.get(position).getSBegDC().equals("借")){
            // "借" turns the direction text dark green and "贷" dark red. Any other value, including
            // an empty string, leaves the current color unchanged.
            holder.tvReportChiefItemBegDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreen));
        }else if(list.get(position).getSBegDC().equals("贷")){
            holder.tvReportChiefItemBegDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkRed));
        }

        // 设置本期-方向的字体颜色
        if (list.get(position).getSDC().equals("借")){
            // Same color rule as the opening direction, applied to the current-period direction.
            holder.tvReportChiefItemDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreen));
        }else if(list.get(position).getSDC().equals("贷")){
            holder.tvReportChiefItemDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkRed));
        }

        // 设置累计-方向的字体颜色
        if (list.get(position).getSYTDDC().equals("借")){
            // Same color rule again, for the cumulative direction.
            holder.tvReportChiefItemYTDDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreen));
        }else if(list.get(position).getSYTDDC().equals("贷")){
            holder.tvReportChiefItemYTDDC.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkRed));
        }

        // These views exist only in the foreign-currency layout. With the base layout the matching
        // holder fields are never assigned, so this block must keep the mForCy guard.
        if (mForCy) {
            // 外币
            holder.tvReportChiefItemBegDebitFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegDebitFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemBegCreditFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegCreditFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemBegBalFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegBalFor(), BeldeLinACCFunction.getFormatPoint("Amount")));

            holder.tvReportChiefItemDebitFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebitFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemCreditFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSCreditFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemBalFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSBalFor(), BeldeLinACCFunction.getFormatPoint("Amount")));

            holder.tvReportChiefItemYTDDebitFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDDebitFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemYTDCreditFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDCreditFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportChiefItemYTDBalFor.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDBalFor(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }

        // The highlight is recomputed on every bind, so a row that stops being selected gets the
        // white background back on its next bind.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        // Checked at bind time, so a row bound while no listener was set gets no click handler
        // until it is bound again.
        if (mOnItemClickListener != null)
        {                                                                                       //单击事件
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The order matters. The new position is stored first, then
                    // notifyDataSetChanged re-binds every row so the old highlight is cleared and
                    // the new one drawn, and only then is the caller told. For example, clicking
                    // row 3 while row 1 is selected rebinds both: row 1 turns white and row 3 gets
                    // colorSelected.
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView,position,list);
                }
            });
        }

    }

    @Override
    public int getItemCount(){
        // The row count follows the list's current size, which is why a caller who edits the list
        // must notify the adapter.
        return list.size();
    }

    /**
     * An inner (non-static) class so it can read the adapter's mForCy and pick the matching view
     * IDs. Both layouts are mapped onto one set of fields, so binding code does not branch on the
     * layout.
     */
    class LinearViewHolder extends RecyclerView.ViewHolder {

        private TextView tvReportChiefItemPeriod;       //期间

        // 科目和会计组别
        private TextView tvReportChiefItemAcct;
        private TextView tvReportChiefItemGroupNum;

        // 期初
        private TextView tvReportChiefItemBegFor;       //原币上年结转
        private TextView tvReportChiefItemBeg;          //本位币上年结转
        private TextView tvReportChiefItemBegDebitFor;      //期初-原币-借
        private TextView tvReportChiefItemBegCreditFor;     //期初-原币-贷
        private TextView tvReportChiefItemBegBalFor;        //期初-原币-余额
        private TextView tvReportChiefItemBegDebit;         //期初-本币-借
        private TextView tvReportChiefItemBegCredit;        //期初-本币-贷
        private TextView tvReportChiefItemBegDC;            //期初-本币-方向
        private TextView tvReportChiefItemBegBal;           //期初-本币-余额

        // 本期发生
        private TextView tvReportChiefItemDebitFor;         //本期-原币-借
        private TextView tvReportChiefItemCreditFor;        //本期-原币-贷
        private TextView tvReportChiefItemBalFor;           //本期-原币-余额
        private TextView tvReportChiefItemDebit;            //本期-本币-借
        private TextView tvReportChiefItemCredit;           //本期-本币-贷
        private TextView tvReportChiefItemDC;               //本期-本币-方向
        private TextView tvReportChiefItemBal;              //本期-本币-余额

        // 累计发生
        private TextView tvReportChiefItemYTDDebitFor;      //累计-原币-借
        private TextView tvReportChiefItemYTDCreditFor;     //累计-原币-贷
        private TextView tvReportChiefItemYTDBalFor;        //累计-原币-余额
        private TextView tvReportChiefItemYTDDebit;         //累计-本币-借
        private TextView tvReportChiefItemYTDCredit;        //累计-本币-贷
        private TextView tvReportChiefItemYTDDC;            //累计-本币-方向
        private TextView tvReportChiefItemYTDBal;           //累计-本币-余额

        /**
         * Declared but not looked up in either branch of the constructor.
         */
        private ImageView ivReportChiefItemArrow;

        public LinearViewHolder(View itemView) {
            super(itemView);

            // Every field is filled from the foreign-currency layout's IDs, including the
            // original-currency (For) columns.
            if (mForCy) {       //外币
                tvReportChiefItemPeriod = itemView.findViewById(R.id.tvReportChiefForcyItemPeriod);

                // 科目和会计组别
                tvReportChiefItemAcct = itemView.findViewById(R.id.tvReportChiefForcyItemAcct);
                tvReportChiefItemGroupNum = itemView.findViewById(R.id.tvReportChiefForcyItemGroupNum);

                // 期初
                tvReportChiefItemBegFor = itemView.findViewById(R.id.tvReportChiefForcyItemBegFor);
                tvReportChiefItemBeg = itemView.findViewById(R.id.tvReportChiefForcyItemBeg);
                tvReportChiefItemBegDebitFor = itemView.findViewById(R.id.tvReportChiefForcyItemBegDebitFor);
                tvReportChiefItemBegCreditFor = itemView.findViewById(R.id.tvReportChiefForcyItemBegCreditFor);
                tvReportChiefItemBegBalFor = itemView.findViewById(R.id.tvReportChiefForcyItemBegBalFor);
                tvReportChiefItemBegDebit = itemView.findViewById(R.id.tvReportChiefForcyItemBegDebit);
                tvReportChiefItemBegCredit = itemView.findViewById(R.id.tvReportChiefForcyItemBegCredit);
                tvReportChiefItemBegDC = itemView.findViewById(R.id.tvReportChiefForcyItemBegDC);
                tvReportChiefItemBegBal = itemView.findViewById(R.id.tvReportChiefForcyItemBegBal);

                // 本期发生
                tvReportChiefItemDebitFor = itemView.findViewById(R.id.tvReportChiefForcyItemDebitFor);
                tvReportChiefItemCreditFor = itemView.findViewById(R.id.tvReportChiefForcyItemCreditFor);
                tvReportChiefItemBalFor = itemView.findViewById(R.id.tvReportChiefForcyItemBalFor);
                tvReportChiefItemDebit = itemView.findViewById(R.id.tvReportChiefForcyItemDebit);
                tvReportChiefItemCredit = itemView.findViewById(R.id.tvReportChiefForcyItemCredit);
                tvReportChiefItemDC = itemView.findViewById(R.id.tvReportChiefForcyItemDC);
                tvReportChiefItemBal = itemView.findViewById(R.id.tvReportChiefForcyItemBal);

                // 累计发生
                tvReportChiefItemYTDDebitFor = itemView.findViewById(R.id.tvReportChiefForcyItemYTDDebitFor);
                tvReportChiefItemYTDCreditFor = itemView.findViewById(R.id.tvReportChiefForcyItemYTDCreditFor);
                tvReportChiefItemYTDBalFor = itemView.findViewById(R.id.tvReportChiefForcyItemYTDBalFor);
                tvReportChiefItemYTDDebit = itemView.findViewById(R.id.tvReportChiefForcyItemYTDDebit);
                tvReportChiefItemYTDCredit = itemView.findViewById(R.id.tvReportChiefForcyItemYTDCredit);
                tvReportChiefItemYTDDC = itemView.findViewById(R.id.tvReportChiefForcyItemYTDDC);
                tvReportChiefItemYTDBal = itemView.findViewById(R.id.tvReportChiefForcyItemYTDBal);

            }
            else {              //非外币
                // The base layout has no original-currency columns and no separate
                // original-currency carry-forward label, so those fields stay null here.
                tvReportChiefItemPeriod = itemView.findViewById(R.id.tvReportChiefBaseItemPeriod);

                // 科目和会计组别
                tvReportChiefItemAcct = itemView.findViewById(R.id.tvReportChiefBaseItemAcct);
                tvReportChiefItemGroupNum = itemView.findViewById(R.id.tvReportChiefBaseItemGroupNum);

                // 期初
                tvReportChiefItemBeg = itemView.findViewById(R.id.tvReportChiefBaseItemBeg);
                tvReportChiefItemBegDebit = itemView.findViewById(R.id.tvReportChiefBaseItemBegDebit);
                tvReportChiefItemBegCredit = itemView.findViewById(R.id.tvReportChiefBaseItemBegCredit);
                tvReportChiefItemBegDC = itemView.findViewById(R.id.tvReportChiefBaseItemBegDC);
                tvReportChiefItemBegBal = itemView.findViewById(R.id.tvReportChiefBaseItemBegBal);

                // 本期发生
                tvReportChiefItemDebit = itemView.findViewById(R.id.tvReportChiefBaseItemDebit);
                tvReportChiefItemCredit = itemView.findViewById(R.id.tvReportChiefBaseItemCredit);
                tvReportChiefItemDC = itemView.findViewById(R.id.tvReportChiefBaseItemDC);
                tvReportChiefItemBal = itemView.findViewById(R.id.tvReportChiefBaseItemBal);

                // 累计发生
                tvReportChiefItemYTDDebit = itemView.findViewById(R.id.tvReportChiefBaseItemYTDDebit);
                tvReportChiefItemYTDCredit = itemView.findViewById(R.id.tvReportChiefBaseItemYTDCredit);
                tvReportChiefItemYTDDC = itemView.findViewById(R.id.tvReportChiefBaseItemYTDDC);
                tvReportChiefItemYTDBal = itemView.findViewById(R.id.tvReportChiefBaseItemYTDBal);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a separate view type. RecyclerView then creates a
        // holder per position and reuses it only for that same position.
        return position;
    }

    /**
     * The whole list is passed along with the position, so the receiver can read the clicked
     * record directly, for example as list.get(position).
     */
    public interface OnItemClickListener
    {
        void OnItemClick(View view, int position,List<SQLManagerTmpChief.TmpChief> list);
    }

    /**
     * Replacing a listener takes effect on existing handlers, since they read the field when
     * clicked. Setting one where there was none affects only rows bound afterwards, because of the
     * null check in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

}
