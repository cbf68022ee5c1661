/*
 * Binds a list of voucher entry rows to a RecyclerView and shows for each row its period, review
 * and posting status, date, voucher group and number, accounts, amounts and optional detail lines.
 * onBindViewHolder looks up the row's account in the aacct table through MainActivity.mSQLManager
 * to decide which optional groups appear: foreign currency, settlement, transaction ID, quantity
 * and price, customer, department, employee and other object. It hides the rest with View.GONE.
 * Account and object names come from further lookups, with every key quoted by sqlLiteral. A tap
 * stores the position in mPosition, rebinds all rows so only that one is highlighted, and then
 * reports to the OnItemClickListener.
 */
package cn.beldelin.acc.Vch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class VchViewLinearAdapter extends RecyclerView.Adapter<VchViewLinearAdapter.LinearViewHolder> {
    private Context mContext;
    private List<VchViewActivity.VchView> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Index of the highlighted row; -1 matches no position because adapter positions start at 0,
     * so no row is highlighted until a tap sets it.
     */
    public int mPosition=-1;

    private String mBaseCy;

    public VchViewLinearAdapter(Context context, List<VchViewActivity.VchView> list, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.list = list;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent's layout params
        // are still applied to the inflated root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_vchview, parent, false);
        LinearViewHolder holder = new LinearViewHolder(view);

        mBaseCy =
                MainActivity.mSQLManager.getStringFromTable("sysoption","sbasecy","");
        return holder;
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {
        // Each *Flag holds an integer column of the row's account, read below; 0 hides the
        // matching group of views and any other value shows it.
        boolean hasForcy = false;
        boolean hasObj = false;
        int settleFlag;
        int transFlag;
        int qtyFlag;
        int custFlag;
        int deptFlag;
        int empFlag;

        // Both the voucher date and the settlement date are expected as text like 2021-05-07
        // 14:30:00; a string in another shape makes parse throw and leaves that TextView's text
        // unchanged.
        SimpleDateFormat sdfOriginalDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOriginalSettleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Every bind sets the background explicitly, so a row that loses the selection goes back
        // to white when notifyDataSetChanged rebinds it.
        if (mPosition==position){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected)); //设置背景色
        }else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        String sForcy ;
        String sClsID;

        // Each lookup below is a separate query on aacct keyed by the same account ID; the four
        // flags and sClsID may be overridden further down before they are used.
        String sAcctID = list.get(position).getSAcctID();
        sForcy =
                MainActivity.mSQLManager.getStringFromTable("aacct","sforcy","where sacctid = "+
                        sqlLiteral(sAcctID));
        settleFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","sbank","where sacctid = "+
                        sqlLiteral(sAcctID));
        transFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","strans","where sacctid = "+
                        sqlLiteral(sAcctID));
        qtyFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","sqtyaux","where sacctid = "+
                        sqlLiteral(sAcctID));
        custFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","scustomer","where sacctid = "+
                        sqlLiteral(sAcctID));
        deptFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","sdepartment","where sacctid = "+
                        sqlLiteral(sAcctID));
        empFlag =
                MainActivity.mSQLManager.getIntFromTable("aacct","semployee","where sacctid = "+
                        sqlLiteral(sAcctID));
        sClsID =
                MainActivity.mSQLManager.getStringFromTable("aacct","sclsid","where sacctid = "+
                        sqlLiteral(sAcctID));

        // An empty or null currency column means the account is not kept in a foreign currency, so
        // the currency, exchange rate and original amount lines are hidden.
        if (sForcy==null||sForcy.equals("")){
            hasForcy = false;
        } else {
            hasForcy = true;
        }

        // The class code picks one object type. "01", "02" and "03" force the customer, department
        // or employee line on even if that account column was 0, and do not use the generic object
        // line. "00", empty or null shows no class object. Any other code, such as "05", sets
        // hasObj so the generic object line is shown.
        if (sClsID == null||sClsID.equals("00")||sClsID.equals("")){
            hasObj = false;
        } else if (sClsID.equals("01")){
            custFlag = 1;
            hasObj = false;
        } else if (sClsID.equals("02")){
            deptFlag = 1;
            hasObj = false;
        } else if (sClsID.equals("03")){
            empFlag = 1;
            hasObj = false;
        } else {
            hasObj = true;
        }

        // The year is zero-padded to four digits and the month to two, so a month of 3 is shown as
        // 03.
        holder.tvVchViewItemPeriod.setText(BeldeLinFunction.getSpace(3) + "期间：" +
                String.format("%04d",list.get(position).getSPeriodYear()) +
                "年" + String.format("%02d",list.get(position).getSPeriodMonth()) + "月");
        holder.tvVchViewItemChecked.setText(BeldeLinFunction.getSpace(2) + "复核：" +
                (list.get(position).getSChecked()==1?"已复核":"未复核"));
        holder.tvVchViewItemPosted.setText(BeldeLinFunction.getSpace(2) + "记账：" +
                (list.get(position).getSPosted()==1?"已记账":"未记账"));

        // The stored date is reparsed and formatted with the pattern returned by
        // getFormatDateTime("Date"); on ParseException only the stack trace is printed and binding
        // continues.
        try {
            Date date = sdfOriginalDate.parse(list.get(position).getSDate());
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(BeldeLinACCFunction.getFormatDateTime("Date"));
            holder.tvVchViewItemDate.setText(BeldeLinFunction.getSpace(3) + "日期：" + simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvVchViewItemGroup.setText("凭证字：" + list.get(position).getSGroup());
        holder.tvVchViewItemNum.setText("凭证号：" + list.get(position).getSNum());
        // The top-level account is shown as ID followed by its name from aacct; if the lookup
        // finds nothing, only the ID and the separator carry meaning.
        holder.tvVchViewItemTopAcct.setText("总账科目：" + list.get(position).getSTopAcctID() +
                " - " + MainActivity.mSQLManager.getStringFromTable("aacct","sacctname","where sacctid = " +
                sqlLiteral(list.get(position).getSTopAcctID())));

        holder.tvVchViewItemExp.setText(list.get(position).getSExp());

        holder.tvVchViewItemAcct.setText(list.get(position).getSAcctID() +
                " - " + MainActivity.mSQLManager.getStringFromTable("aacct","sacctname","where sacctid = " +
                sqlLiteral(list.get(position).getSAcctID())));
        // A zero amount hides both its direction label and its value, so a pure debit line shows
        // only the debit pair. The values are still formatted below, even when hidden.
        if (list.get(position).getSDebit() == 0) {
            holder.tvVchViewItemDebitDC.setVisibility(View.GONE);
            holder.tvVchViewItemDebit.setVisibility(View.GONE);
        }
        if (list.get(position).getSCredit() == 0) {
            holder.tvVchViewItemCreditDC.setVisibility(View.GONE);
            holder.tvVchViewItemCredit.setVisibility(View.GONE);
        }
        // Amounts use the decimal places configured for "Amount"; exchange rate, quantity and
        // price each use their own key further down.
        holder.tvVchViewItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit(),
                BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvVchViewItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit(),
                BeldeLinACCFunction.getFormatPoint("Amount")));

        // Only the else branch fills these views, so currency text is set only for accounts that
        // carry a currency code.
        if (!hasForcy) {
            holder.tvVchViewItemForcy.setVisibility(View.GONE);
            holder.tvVchViewItemExchRate.setVisibility(View.GONE);
            holder.tvVchViewItemFcyAmt.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemForcy.setText(BeldeLinFunction.getSpace(3) +
                    "币别：" + list.get(position).getSCyID());
            holder.tvVchViewItemExchRate.setText(BeldeLinFunction.getSpace(3) + "汇率：" +
                    BeldeLinFunction.formatDouble(list.get(position).getSExchRate(),
                            BeldeLinACCFunction.getFormatPoint("ExchRate")));
            holder.tvVchViewItemFcyAmt.setText("原币金额：" +
                    BeldeLinFunction.formatDouble(list.get(position).getSFcyAmt(),
                            BeldeLinACCFunction.getFormatPoint("Amount")));
        }

        // The bank column controls settlement; when it is non-zero, the method, number and date
        // are all shown.
        if (settleFlag == 0) {
            holder.tvVchViewItemSettleCode.setVisibility(View.GONE);
            holder.tvVchViewItemSettleNo.setVisibility(View.GONE);
            holder.tvVchViewItemSettleDate.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemSettleCode.setText("结算方式：" + list.get(position).getSSettleCode());
            holder.tvVchViewItemSettleNo.setText(BeldeLinFunction.getSpace(2) + "结算号：" + list.get(position).getSSettleNo());
            try {
                // Unlike the voucher date, the settlement date is always shown in the fixed
                // yyyy-MM-dd pattern rather than the configured date format.
                Date date = sdfOriginalSettleDate.parse(list.get(position).getSSettleDate());
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyy-MM-dd");
                holder.tvVchViewItemSettleDate.setText("结算日期：" + simpleDateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The transaction ID line appears only when the account's strans column is non-zero.
        if (transFlag == 0) {
            holder.tvVchViewItemTransID.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemTransID.setText("业务编号：" + list.get(position).getSTransID());
        }

        // Quantity and unit price are shown or hidden together, each with its own configured
        // precision.
        if (qtyFlag == 0) {
            holder.tvVchViewItemQty.setVisibility(View.GONE);
            holder.tvVchViewItemPrice.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemQty.setText(BeldeLinFunction.getSpace(3) + "数量：" +
                    BeldeLinFunction.formatDouble(list.get(position).getSQty(),
                            BeldeLinACCFunction.getFormatPoint("Qty")));
            holder.tvVchViewItemPrice.setText(BeldeLinFunction.getSpace(3) + "单价：" +
                    BeldeLinFunction.formatDouble(list.get(position).getSPrice(),
                            BeldeLinACCFunction.getFormatPoint("Price")));
        }

        // custFlag may be 1 here either from the scustomer column or from class code "01"; the
        // name is looked up in aobj by the customer ID.
        if (custFlag == 0) {
            holder.tvVchViewItemCust.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemCust.setText("往来单位：" + list.get(position).getSCustID() +
                    " - " + MainActivity.mSQLManager.getStringFromTable("aobj","sobjname","where sobjid = " +
                    sqlLiteral(list.get(position).getSCustID())));
        }

        // Shown when the sdepartment column is non-zero or the class code is "02"; the department
        // name also comes from aobj.
        if (deptFlag == 0) {
            holder.tvVchViewItemDept.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemDept.setText(BeldeLinFunction.getSpace(3) + "部门：" + list.get(position).getSDeptID() +
                    " - " + MainActivity.mSQLManager.getStringFromTable("aobj","sobjname","where sobjid = " +
                    sqlLiteral(list.get(position).getSDeptID())));
        }

        // Shown when the semployee column is non-zero or the class code is "03"; the employee name
        // is read from aobj like the other object types.
        if (empFlag == 0) {
            holder.tvVchViewItemEmp.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemEmp.setText(BeldeLinFunction.getSpace(3) + "职员：" + list.get(position).getSEmpID() +
                    " - " + MainActivity.mSQLManager.getStringFromTable("aobj","sobjname","where sobjid = " +
                    sqlLiteral(list.get(position).getSEmpID())));
        }

        // The generic object line appears only for class codes outside "00", "01", "02", "03" and
        // empty, as worked out above.
        if (!hasObj) {
            holder.tvVchViewItemObj.setVisibility(View.GONE);
        } else {
            holder.tvVchViewItemObj.setText("核算项目：" + list.get(position).getSObjID() +
                    " - " + MainActivity.mSQLManager.getStringFromTable("aobj","sobjname","where sobjid = " +
                    sqlLiteral(list.get(position).getSObjID())));
        }

        // Without a listener no click handler is installed, so taps neither move the highlight nor
        // call back.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is stored before notifyDataSetChanged, so
                    // the full rebind that follows paints only this row in the selected color; the
                    // listener then receives the same index and the adapter's list.
                    mPosition=position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView,position,list);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Wraps a value in single quotes and doubles any quote inside it, so a'b becomes 'a''b' and
     * stays one SQL string literal; a null value becomes the text null inside quotes.
     */
    private static String sqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * index it was created for. This is why views set to GONE during bind are never set back to
     * VISIBLE.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the listener given to the constructor; it takes effect only for rows bound
     * afterwards, because onBindViewHolder is where the click handler is attached.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Called after the tapped row has been highlighted, with the row's view, its position and the
     * list the adapter reads from.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position, List<VchViewActivity.VchView> list);
    }

    /**
     * Holds references to every TextView of one row so binding does not search the view tree
     * again.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVchViewItemExp;
        private TextView tvVchViewItemAcct;
        private TextView tvVchViewItemDebitDC;
        private TextView tvVchViewItemCreditDC;
        private TextView tvVchViewItemDebit;
        private TextView tvVchViewItemCredit;
        private TextView tvVchViewItemForcy;
        private TextView tvVchViewItemExchRate;
        private TextView tvVchViewItemFcyAmt;
        private TextView tvVchViewItemSettleCode;
        private TextView tvVchViewItemSettleNo;
        private TextView tvVchViewItemSettleDate;
        private TextView tvVchViewItemTransID;
        private TextView tvVchViewItemQty;
        private TextView tvVchViewItemPrice;
        private TextView tvVchViewItemCust;
        private TextView tvVchViewItemDept;
        private TextView tvVchViewItemEmp;
        private TextView tvVchViewItemObj;
        private TextView tvVchViewItemPeriod;
        private TextView tvVchViewItemChecked;
        private TextView tvVchViewItemPosted;
        private TextView tvVchViewItemDate;
        private TextView tvVchViewItemGroup;
        private TextView tvVchViewItemNum;
        private TextView tvVchViewItemTopAcct;

        /**
         * Each ID must exist in layout_linear_item_vchview; a missing one leaves its field null
         * and makes the first setText or setVisibility on it throw.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            tvVchViewItemExp = itemView.findViewById(R.id.tvVchViewItemExp);
            tvVchViewItemAcct = itemView.findViewById(R.id.tvVchViewItemAcct);
            tvVchViewItemDebitDC = itemView.findViewById(R.id.tvVchViewItemDebitDC);
            tvVchViewItemCreditDC = itemView.findViewById(R.id.tvVchViewItemCreditDC);
            tvVchViewItemDebit = itemView.findViewById(R.id.tvVchViewItemDebit);
            tvVchViewItemCredit = itemView.findViewById(R.id.tvVchViewItemCredit);
            tvVchViewItemForcy = itemView.findViewById(R.id.tvVchViewItemForcy);
            tvVchViewItemExchRate = itemView.findViewById(R.id.tvVchViewItemExchRate);
            tvVchViewItemFcyAmt = itemView.findViewById(R.id.tvVchViewItemFcyAmt);
            tvVchViewItemSettleCode = itemView.findViewById(R.id.tvVchViewItemSettleCode);
            tvVchViewItemSettleNo = itemView.findViewById(R.id.tvVchViewItemSettleNo);
            tvVchViewItemSettleDate = itemView.findViewById(R.id.tvVchViewItemSettleDate);
            tvVchViewItemTransID = itemView.findViewById(R.id.tvVchViewItemTransID);
            tvVchViewItemQty = itemView.findViewById(R.id.tvVchViewItemQty);
            tvVchViewItemPrice = itemView.findViewById(R.id.tvVchViewItemPrice);
            tvVchViewItemCust = itemView.findViewById(R.id.tvVchViewItemCust);
            tvVchViewItemDept = itemView.findViewById(R.id.tvVchViewItemDept);
            tvVchViewItemEmp = itemView.findViewById(R.id.tvVchViewItemEmp);
            tvVchViewItemObj = itemView.findViewById(R.id.tvVchViewItemObj);
            tvVchViewItemPeriod = itemView.findViewById(R.id.tvVchViewItemPeriod);
            tvVchViewItemChecked = itemView.findViewById(R.id.tvVchViewItemChecked);
            tvVchViewItemPosted = itemView.findViewById(R.id.tvVchViewItemPosted);
            tvVchViewItemDate = itemView.findViewById(R.id.tvVchViewItemDate);
            tvVchViewItemGroup = itemView.findViewById(R.id.tvVchViewItemGroup);
            tvVchViewItemNum = itemView.findViewById(R.id.tvVchViewItemNum);
            tvVchViewItemTopAcct = itemView.findViewById(R.id.tvVchViewItemTopAcct);
        }
    }
}
