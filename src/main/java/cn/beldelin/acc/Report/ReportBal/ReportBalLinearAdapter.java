/*
 * Turns a list of balance rows into RecyclerView items, using one of two row layouts chosen by the
 * account flag. The last list entry is drawn as the totals row, in bold with its arrow hidden. A
 * tap stores the tapped position, rebinds every row so only that one is highlighted, and passes
 * the position and the whole list to the listener. Each position is its own view type, so a holder
 * is only ever reused for the same row.
 */
package cn.beldelin.acc.Report.ReportBal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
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
import cn.beldelin.acc.SQL.SQLManagerTmpBal;

import java.util.List;

public class ReportBalLinearAdapter extends RecyclerView.Adapter<ReportBalLinearAdapter.LinearViewHolder> {

    // 存放数组
    private List<SQLManagerTmpBal.TmpBal> list;
    private Context mContext;
    private ReportBalLinearAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Position of the highlighted row; -1 means none. It changes only when a row is tapped.
     */
    private int mPosition = -1; // 定义一个标志，默认为-1
    /**
     * Set once in the constructor. It picks layout 0 when true and layout 1 when false, and also
     * tells the holder which view IDs to look up.
     */
    private boolean mAcct = false;

    public ReportBalLinearAdapter(Context context, List<SQLManagerTmpBal.TmpBal> list,
                                  ReportBalLinearAdapter.OnItemClickListener itemClickListener,
                                  Boolean AcctFlag) {
        this.mContext = context;
        this.list = list;
        this.mOnItemClickListener = itemClickListener;
        this.mAcct = AcctFlag;
    }

    // viewHolder
    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View mView;
        // The choice depends on mAcct, not on viewType, so all rows share one layout family.
        if (mAcct == true)
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportbal_0, parent, false);
        else
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportbal_1, parent, false);
        return new ReportBalLinearAdapter.LinearViewHolder(mView);
    }

    // 数据和View绑定
    @Override
    public void onBindViewHolder(@NonNull final LinearViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The account cell shows the ID, two spaces from BeldeLinFunction.getSpace and the name.
        holder.tvReportBalItemAcct.setText(list.get(position).getSAcctID() + BeldeLinFunction.getSpace(2) + list.get(position).getSAcctName());
        // Amounts are formatted with the decimal places returned by getFormatPoint("Amount").
        holder.tvReportBalItemBegDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportBalItemBegCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSBegCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportBalItemDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportBalItemCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportBalItemEndDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSEndDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        holder.tvReportBalItemEndCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSEndCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        // Only layout 1 has period and year-to-date cells. Under layout 0 these holder fields stay
        // null, so they must not be set.
        if (mAcct == false) {
            holder.tvReportBalItemPeriod.setText(list.get(position).getSPeriod());
            holder.tvReportBalItemYTDDebit.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDDebit(), BeldeLinACCFunction.getFormatPoint("Amount")));
            holder.tvReportBalItemYTDCredit.setText(BeldeLinFunction.formatDouble(list.get(position).getSYTDCredit(), BeldeLinACCFunction.getFormatPoint("Amount")));
        }

        // 合计行
        if (position == list.size() - 1) {
            // The styling is never reset for other rows, which is fine because only the last
            // position uses this holder's view type.
            holder.ivReportBalItemArrow.setVisibility(View.INVISIBLE);
            holder.tvReportBalItemAcct.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // 这段代码实现当点击项后，背景色被置为colorSelected
        if (mPosition == position) {
            // Every bind sets the background, so a row that lost the highlight is repainted white.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        // The click handler is attached only if a listener exists at bind time; rows keep their
        // handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. notifyDataSetChanged then rebinds
                    // the rows so the old highlight clears before the listener runs.
                    int currPosition = position;
                    mPosition = currPosition;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, currPosition, list);
                }
            });
        }
    }

    // 返回条目数
    @Override
    public int getItemCount() {
        // The count includes the totals row.
        return list.size();
    }

    // 点击接口
    public interface OnItemClickListener {
        /**
         * Receives the whole list so the caller can check for the last row and read the tapped
         * entry.
         */
        void OnItemClick(View view, int position, List<SQLManagerTmpBal.TmpBal> list);
    }

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Takes effect for rows bound after the call.
        mOnItemClickListener = onItemClickListener;
    }

    // 每个位置使用独立的视图类型
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type and stops holders moving between
        // rows.
        return position;
    }

    // viewHolder内部类
    class LinearViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields set in the constructor from whichever layout was inflated.
         */
        private TextView tvReportBalItemPeriod, tvReportBalItemAcct,
                tvReportBalItemBegDebit, tvReportBalItemBegCredit,
                tvReportBalItemDebit, tvReportBalItemCredit,
                tvReportBalItemYTDDebit, tvReportBalItemYTDCredit,
                tvReportBalItemEndDebit, tvReportBalItemEndCredit;
        private ImageView ivReportBalItemArrow;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            // Reads mAcct from the enclosing adapter, so it matches the layout onCreateViewHolder
            // inflated.
            if (mAcct == false) {
                tvReportBalItemPeriod = itemView.findViewById(R.id.tvReportBal1ItemPeriod);
                tvReportBalItemAcct = itemView.findViewById(R.id.tvReportBal1ItemAcct);
                tvReportBalItemBegDebit = itemView.findViewById(R.id.tvReportBal1ItemBegDebit);
                tvReportBalItemBegCredit = itemView.findViewById(R.id.tvReportBal1ItemBegCredit);
                tvReportBalItemDebit = itemView.findViewById(R.id.tvReportBal1ItemDebit);
                tvReportBalItemCredit = itemView.findViewById(R.id.tvReportBal1ItemCredit);
                tvReportBalItemYTDDebit = itemView.findViewById(R.id.tvReportBal1ItemYTDDebit);
                tvReportBalItemYTDCredit = itemView.findViewById(R.id.tvReportBal1ItemYTDCredit);
                tvReportBalItemEndDebit = itemView.findViewById(R.id.tvReportBal1ItemEndDebit);
                tvReportBalItemEndCredit = itemView.findViewById(R.id.tvReportBal1ItemEndCredit);
                ivReportBalItemArrow = itemView.findViewById(R.id.ivReportBal1ItemArrow);
            } else {
                tvReportBalItemAcct = itemView.findViewById(R.id.tvReportBal0ItemAcct);
                tvReportBalItemBegDebit = itemView.findViewById(R.id.tvReportBal0ItemBegDebit);
                tvReportBalItemBegCredit = itemView.findViewById(R.id.tvReportBal0ItemBegCredit);
                tvReportBalItemDebit = itemView.findViewById(R.id.tvReportBal0ItemDebit);
                tvReportBalItemCredit = itemView.findViewById(R.id.tvReportBal0ItemCredit);
                tvReportBalItemEndDebit = itemView.findViewById(R.id.tvReportBal0ItemEndDebit);
                tvReportBalItemEndCredit = itemView.findViewById(R.id.tvReportBal0ItemEndCredit);
                ivReportBalItemArrow = itemView.findViewById(R.id.ivReportBal0ItemArrow);
            }
        }

    }
}
