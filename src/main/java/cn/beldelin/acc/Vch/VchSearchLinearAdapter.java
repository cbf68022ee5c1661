/*
 * RecyclerView adapter that shows each voucher row with its serial number, date, group, number,
 * debit and credit totals and the three sign-off names. The row at mPosition is highlighted. A
 * click moves the highlight, redraws every row and passes the position to the listener.
 * getItemViewType returns the position, so every row is its own view type and a holder is only
 * rebound to the position it was created for.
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
import cn.beldelin.acc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VchSearchLinearAdapter extends RecyclerView.Adapter<VchSearchLinearAdapter.LinearViewHolder> {
    private Context mContext;
    private List<VchActivity.VchTV> list;
    /**
     * Highlighted position; -1 highlights nothing, since no position equals it.
     */
    public int mPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public VchSearchLinearAdapter(Context context, List<VchActivity.VchTV> list, int position, OnItemClickListener itemClickListener) {
        mContext = context;
        this.list = list;
        this.mPosition = position;
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public VchSearchLinearAdapter.LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .layout_linear_item_vchsearch, parent, false);
        return new VchSearchLinearAdapter.LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VchSearchLinearAdapter.LinearViewHolder holder, final int position) {
        // Dates are stored as "yyyy-MM-dd HH:mm:ss" and shown as date only. A ParseException
        // leaves the date view with its previous text and only prints the stack trace.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.tvVchSearchItemSerialNum.setText("顺序号：" + list.get(position).getSSerialNum());
        try {
            Date date = simpleDateFormat.parse(list.get(position).getSDate());
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            holder.tvVchSearchItemDate.setText(BeldeLinFunction.getSpace(2) + "日期：" + sf.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvVchSearchItemGroup.setText("凭证字：" + list.get(position).getSGroup());
        holder.tvVchSearchItemNum.setText("凭证号：" + list.get(position).getSNum());
        // An exact zero hides both the amount and its label. The views are never made visible
        // again, which holds because a holder only ever shows the same position.
        if (list.get(position).getSDebit() == 0) {
            holder.tvVchSearchItemDebitDC.setVisibility(View.GONE);
            holder.tvVchSearchItemDebit.setVisibility(View.GONE);
        } else {
            // Decimal places come from the "Amount" setting of getFormatPoint.
            holder.tvVchSearchItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }
        if (list.get(position).getSCredit() == 0) {
            holder.tvVchSearchItemCreditDC.setVisibility(View.GONE);
            holder.tvVchSearchItemCredit.setVisibility(View.GONE);
        } else {
            holder.tvVchSearchItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }
        holder.tvVchSearchItemPoster.setText(BeldeLinFunction.getSpace(2) + "记账：" + list.get(position).getSPoster());
        holder.tvVchSearchItemChecker.setText(BeldeLinFunction.getSpace(2) + "复核：" + list.get(position).getSChecker());
        holder.tvVchSearchItemPreparer.setText(BeldeLinFunction.getSpace(2) + "制单：" + list.get(position).getSPreparer());

        // The highlight color is reset for unselected rows, so moving mPosition and redrawing
        // clears the old highlight.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. notifyDataSetChanged redraws all
                    // rows before the listener runs; in VchSearchActivity that listener then
                    // finishes the screen.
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
     * The click handler reads the field when clicked, so a replaced listener also applies to rows
     * already bound with one.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Unique type per position stops RecyclerView from sharing holders between rows, at the cost
     * of inflating one view per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the item layout's text views once per holder so binding does no view lookups.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVchSearchItemSerialNum, tvVchSearchItemGroup,
                tvVchSearchItemDate, tvVchSearchItemNum, tvVchSearchItemDebitDC, tvVchSearchItemDebit,
                tvVchSearchItemCreditDC, tvVchSearchItemCredit, tvVchSearchItemPoster, tvVchSearchItemChecker, tvVchSearchItemPreparer;

        public LinearViewHolder(View itemView) {
            super(itemView);
            tvVchSearchItemSerialNum = itemView.findViewById(R.id.tvVchSearchItemSerialNum);
            tvVchSearchItemGroup = itemView.findViewById(R.id.tvVchSearchItemGroup);
            tvVchSearchItemDate = itemView.findViewById(R.id.tvVchSearchItemDate);
            tvVchSearchItemNum = itemView.findViewById(R.id.tvVchSearchItemNum);
            tvVchSearchItemDebitDC = itemView.findViewById(R.id.tvVchSearchItemDebitDC);
            tvVchSearchItemDebit = itemView.findViewById(R.id.tvVchSearchItemDebit);
            tvVchSearchItemCreditDC = itemView.findViewById(R.id.tvVchSearchItemCreditDC);
            tvVchSearchItemCredit = itemView.findViewById(R.id.tvVchSearchItemCredit);
            tvVchSearchItemPoster = itemView.findViewById(R.id.tvVchSearchItemPoster);
            tvVchSearchItemChecker = itemView.findViewById(R.id.tvVchSearchItemChecker);
            tvVchSearchItemPreparer = itemView.findViewById(R.id.tvVchSearchItemPreparer);
        }
    }
}
