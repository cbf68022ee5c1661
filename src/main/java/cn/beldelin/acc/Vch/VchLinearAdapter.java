/*
 * Shows a list of VchActivity.Vch entries in a RecyclerView, one row each, with the account, the
 * explanation text, the debit and credit amounts and optional detail lines. Each time a row is
 * bound, onBindViewHolder reads the entry's account settings from the aacct table through
 * MainActivity.mSQLManager. Those settings decide which detail lines appear, and names for the
 * shown lines are looked up in the aobj table. The highlighted row is kept in mPosition, which the
 * row click handler also writes: it sets the index, redraws every row, then calls the listener.
 * Because getItemViewType returns the position, each row keeps its own holder.
 */
package cn.beldelin.acc.Vch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VchLinearAdapter extends RecyclerView.Adapter<VchLinearAdapter.LinearViewHolder> {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds when the adapter is redrawn.
     */
    private List<VchActivity.Vch> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row. -1 matches no position, so no row is highlighted. The click
     * handler overwrites it, and because it is public a caller can also set it before a redraw.
     */
    public int mPosition = -1;
    private Context mContext;

    /**
     * Filled from the sbasecy column of sysoption each time a holder is created.
     */
    private String mBaseCy;

    /**
     * position picks the row highlighted at first. A null listener means no row gets a click
     * handler at bind time.
     */
    public VchLinearAdapter(Context context, List<VchActivity.Vch> list, int position, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.list = list;
        this.mPosition = position;
        mOnItemClickListener = onItemClickListener;
    }

    @SuppressLint("Range")
    @NonNull
    @Override
    public VchLinearAdapter.LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_vch, parent, false);
        LinearViewHolder holder = new LinearViewHolder(view);
        // This query runs once per created holder, and with one view type per position that means
        // once per row.
        mBaseCy = MainActivity.mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
        return holder;
    }

    @SuppressLint({"Range", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull VchLinearAdapter.LinearViewHolder holder, int position) {
        // Local to each bind. Stored settlement dates are parsed with this date-and-time pattern,
        // and the variable is then replaced with a date-only pattern for display.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both branches set a colour so that a redraw after a click clears the old highlight.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        Boolean forcyFlag;
        Boolean bankFlag;
        Boolean transFlag;
        Boolean qtyFlag;
        Boolean custFlag;
        Boolean deptFlag;
        Boolean empFlag;
        Boolean objFlag;

        String clsID;

        // Each lookup is a separate query on aacct keyed by the entry's account id quoted with
        // sqlLiteral, so one bind runs eight queries here. An int column counts as set when it is
        // nonzero; for example, sbank = 1 makes bankFlag true and shows the settlement lines.
        String forcy = MainActivity.mSQLManager.getStringFromTable("aacct", "sforcy", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID()));
        bankFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "sbank", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        transFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "strans", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        qtyFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "sqtyaux", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        custFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "scustomer", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        deptFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "sdepartment", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        empFlag = MainActivity.mSQLManager.getIntFromTable("aacct", "semployee", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID())) == 0 ? false : true;
        objFlag = false;

        clsID = MainActivity.mSQLManager.getStringFromTable("aacct", "sclsid", "where sacctid = " + sqlLiteral(list.get(position).getSAcctID()));

        // The foreign-currency lines are shown when sforcy holds any non-empty text for the
        // account.
        if (forcy.equals("") || forcy == null) {
            forcyFlag = false;
        } else {
            forcyFlag = true;
        }

        // sclsid can add one more line on top of the int flags. "01" forces the counterparty line
        // even if scustomer is 0, "02" forces department and "03" forces employee. Any other
        // non-empty code except "00" shows the generic accounting-item line; for example, "05"
        // sets objFlag and shows getSObjID with its aobj name.
        if (clsID.equals("00") || clsID.equals("") || clsID == null) {
            objFlag = false;
        } else if (clsID.equals("01")) {
            custFlag = true;
        } else if (clsID.equals("02")) {
            deptFlag = true;
        } else if (clsID.equals("03")) {
            empFlag = true;
        } else {
            objFlag = true;
        }

        holder.tvVchItemExp.setText(list.get(position).getSExp());

        // The last row shows only the account id, with no name lookup, in dark blue with the
        // explanation centred.
        if (position == list.size() - 1) {
            holder.tvVchItemAcct.setText(list.get(position).getSAcctID());
            holder.tvVchItemAcct.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
            holder.tvVchItemExp.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
            holder.tvVchItemExp.setGravity(Gravity.CENTER);
        } else {
            // The account name comes from BeldeLinACCFunction.getAcctName and is joined to the id
            // with a full-width colon.
            holder.tvVchItemAcct.setText(list.get(position).getSAcctID() + "：" + BeldeLinACCFunction.getAcctName(list.get(position).getSAcctID()));
        }

        // Each view hidden here is shown again in the other branch, so a holder bound again with
        // changed data shows the lines that now apply.
        if (list.get(position).getSDebit() == 0) {
            holder.tvVchItemDebitDC.setVisibility(View.GONE);
            holder.tvVchItemDebit.setVisibility(View.GONE);
        } else {
            holder.tvVchItemDebitDC.setVisibility(View.VISIBLE);
            holder.tvVchItemDebit.setVisibility(View.VISIBLE);
        }

        if (list.get(position).getSCredit() == 0) {
            holder.tvVchItemCreditDC.setVisibility(View.GONE);
            holder.tvVchItemCredit.setVisibility(View.GONE);
        } else {
            holder.tvVchItemCreditDC.setVisibility(View.VISIBLE);
            holder.tvVchItemCredit.setVisibility(View.VISIBLE);
        }

        // The texts are set even when the amount is zero and hidden. The decimal places come from
        // getFormatPoint("Amount").
        holder.tvVchItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvVchItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));

        if (forcyFlag == false) {
            holder.tvVchItemForcy.setVisibility(View.GONE);
            holder.tvVchItemExchRate.setVisibility(View.GONE);
            holder.tvVchItemFcyAmt.setVisibility(View.GONE);
        } else {
            holder.tvVchItemForcy.setVisibility(View.VISIBLE);
            holder.tvVchItemExchRate.setVisibility(View.VISIBLE);
            holder.tvVchItemFcyAmt.setVisibility(View.VISIBLE);
            // Currency, exchange rate and original-currency amount. Labels are prefixed with the
            // padding from BeldeLinFunction.getSpace, and the rate uses the "ExchRate" decimal
            // setting.
            holder.tvVchItemForcy.setText(BeldeLinFunction.getSpace(3) + "币别：" + list.get(position).getSCyID());
            holder.tvVchItemExchRate.setText(BeldeLinFunction.getSpace(3) + "汇率：" + BeldeLinFunction.formatDouble(list.get(position).getSExchRate(), BeldeLinACCFunction.getFormatPoint("ExchRate")));
            holder.tvVchItemFcyAmt.setText("原币金额：" + BeldeLinFunction.formatDouble(list.get(position).getSFcyAmt(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }

        if (bankFlag == false) {
            holder.tvVchItemSettleCode.setVisibility(View.GONE);
            holder.tvVchItemSettleNo.setVisibility(View.GONE);
            holder.tvVchItemSettleDate.setVisibility(View.GONE);
        } else {
            holder.tvVchItemSettleCode.setVisibility(View.VISIBLE);
            holder.tvVchItemSettleNo.setVisibility(View.VISIBLE);
            holder.tvVchItemSettleDate.setVisibility(View.VISIBLE);
            holder.tvVchItemSettleCode.setText("结算方式：" + list.get(position).getSSettleCode());
            holder.tvVchItemSettleNo.setText(BeldeLinFunction.getSpace(2) + "结算号：" + list.get(position).getSSettleNo());
            // If the stored date does not match the full pattern, the stack trace is printed and
            // the settlement-date text keeps whatever it held before.
            try {
                Date d = sdf.parse(list.get(position).getSSettleDate());
                // This replaces only the local formatter, so the next bind starts again with the
                // date-and-time pattern.
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                holder.tvVchItemSettleDate.setText("结算日期：" + sdf.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        if (transFlag == false) {
            holder.tvVchItemTransID.setVisibility(View.GONE);
        } else {
            holder.tvVchItemTransID.setVisibility(View.VISIBLE);
            holder.tvVchItemTransID.setText("业务编号：" + list.get(position).getSTransID());
        }

        if (qtyFlag == false) {
            holder.tvVchItemQty.setVisibility(View.GONE);
            holder.tvVchItemPrice.setVisibility(View.GONE);
        } else {
            holder.tvVchItemQty.setVisibility(View.VISIBLE);
            holder.tvVchItemPrice.setVisibility(View.VISIBLE);
            // Quantity and unit price use their own decimal settings, "Qty" and "Price".
            holder.tvVchItemQty.setText(BeldeLinFunction.getSpace(3) + "数量：" + BeldeLinFunction.formatDouble(list.get(position).getSQty(), BeldeLinACCFunction.getFormatPoint("Qty")));
            holder.tvVchItemPrice.setText(BeldeLinFunction.getSpace(3) + "单价：" + BeldeLinFunction.formatDouble(list.get(position).getSPrice(), BeldeLinACCFunction.getFormatPoint("Price")));
        }

        if (custFlag == false) {
            holder.tvVchItemCust.setVisibility(View.GONE);
        } else {
            holder.tvVchItemCust.setVisibility(View.VISIBLE);
            // The counterparty id is shown with its name from aobj looked up by sobjid, which is
            // one more query per shown line. The department, employee and accounting-item lines
            // below follow the same pattern.
            holder.tvVchItemCust.setText("往来单位：" + list.get(position).getSCustID() + " - " + MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(list.get(position).getSCustID())));
        }

        if (deptFlag == false) {
            holder.tvVchItemDept.setVisibility(View.GONE);
        } else {
            holder.tvVchItemDept.setVisibility(View.VISIBLE);
            holder.tvVchItemDept.setText(BeldeLinFunction.getSpace(3) + "部门：" + list.get(position).getSDeptID() + " - " + MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(list.get(position).getSDeptID())));
        }

        if (empFlag == false) {
            holder.tvVchItemEmp.setVisibility(View.GONE);
        } else {
            holder.tvVchItemEmp.setVisibility(View.VISIBLE);
            holder.tvVchItemEmp.setText(BeldeLinFunction.getSpace(3) + "职员：" + list.get(position).getSEmpID() + " - " + MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(list.get(position).getSEmpID())));
        }

        if (objFlag == false) {
            holder.tvVchItemObj.setVisibility(View.GONE);
        } else {
            holder.tvVchItemObj.setVisibility(View.VISIBLE);
            holder.tvVchItemObj.setText("核算项目：" + list.get(position).getSObjID() + " - " + MainActivity.mSQLManager.getStringFromTable("aobj", "sobjname", "where sobjid = " + sqlLiteral(list.get(position).getSObjID())));
        }

        // The handler is attached only if a listener exists at bind time. Rows bound while it is
        // null stay unclickable until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind, which stays correct because a holder
                    // never moves to another view type. notifyDataSetChanged redraws all rows with
                    // the new highlight before the listener is told.
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * String.valueOf turns a null id into the text "null" before quoting. sqlEscapeString wraps
     * the text in single quotes and doubles inner quotes, so 1001 becomes '1001' and A'B becomes
     * 'A''B'.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 提供自定义的点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row's view and its position in the list.
         */
        void OnItemClick(View view, int position);
    }

    /**
     * 设置自定义的点击事件接口
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A listener set after rows are bound only reaches rows bound again later, since handlers
        // are attached in onBindViewHolder.
        mOnItemClickListener = listener;
    }

    /**
     * Returning the position gives every row a distinct view type, so holders are never shared
     * between positions. It also means one holder is inflated per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the nineteen TextViews of one row, so binding does no view lookups.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVchItemExp;
        private TextView tvVchItemAcct;
        private TextView tvVchItemDebitDC;
        private TextView tvVchItemCreditDC;
        private TextView tvVchItemDebit;
        private TextView tvVchItemCredit;
        private TextView tvVchItemForcy;
        private TextView tvVchItemExchRate;
        private TextView tvVchItemFcyAmt;
        private TextView tvVchItemSettleCode;
        private TextView tvVchItemSettleNo;
        private TextView tvVchItemSettleDate;
        private TextView tvVchItemTransID;
        private TextView tvVchItemQty;
        private TextView tvVchItemPrice;
        private TextView tvVchItemCust;
        private TextView tvVchItemDept;
        private TextView tvVchItemEmp;
        private TextView tvVchItemObj;

        /**
         * The ids are those in layout_linear_item_vch, which onCreateViewHolder inflates.
         */
        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVchItemExp = itemView.findViewById(R.id.tvVchItemExp);
            tvVchItemAcct = itemView.findViewById(R.id.tvVchItemAcct);
            tvVchItemDebitDC = itemView.findViewById(R.id.tvVchItemDebitDC);
            tvVchItemCreditDC = itemView.findViewById(R.id.tvVchItemCreditDC);
            tvVchItemDebit = itemView.findViewById(R.id.tvVchItemDebit);
            tvVchItemCredit = itemView.findViewById(R.id.tvVchItemCredit);
            tvVchItemForcy = itemView.findViewById(R.id.tvVchItemForcy);
            tvVchItemExchRate = itemView.findViewById(R.id.tvVchItemExchRate);
            tvVchItemFcyAmt = itemView.findViewById(R.id.tvVchItemFcyAmt);
            tvVchItemSettleCode = itemView.findViewById(R.id.tvVchItemSettleCode);
            tvVchItemSettleNo = itemView.findViewById(R.id.tvVchItemSettleNo);
            tvVchItemSettleDate = itemView.findViewById(R.id.tvVchItemSettleDate);
            tvVchItemTransID = itemView.findViewById(R.id.tvVchItemTransID);
            tvVchItemQty = itemView.findViewById(R.id.tvVchItemQty);
            tvVchItemPrice = itemView.findViewById(R.id.tvVchItemPrice);
            tvVchItemCust = itemView.findViewById(R.id.tvVchItemCust);
            tvVchItemDept = itemView.findViewById(R.id.tvVchItemDept);
            tvVchItemEmp = itemView.findViewById(R.id.tvVchItemEmp);
            tvVchItemObj = itemView.findViewById(R.id.tvVchItemObj);
        }
    }
}
