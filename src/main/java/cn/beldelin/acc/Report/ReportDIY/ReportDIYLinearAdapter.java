/*
 * Shows report rows in a RecyclerView, either as three columns (name, beginning value, end value)
 * or two columns (name, amount), depending on the column count given to the constructor. When
 * computed is false, value cells get a border and are hidden on rows that are not column rows.
 * When computed is true, numeric values are formatted with the "Amount" decimal setting, and on
 * balance-sheet reports the zczj and fzzj rows are highlighted when not flatted. A click or long
 * press on a row or cell marks that position selected, rebinds all rows so only it shows the
 * selection color, then passes the view, position and whole list to the registered listener.
 */
package cn.beldelin.acc.Report.ReportDIY;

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

import java.util.List;

//自定义报表线性适配器
public class ReportDIYLinearAdapter extends RecyclerView.Adapter<ReportDIYLinearAdapter.LinearViewHolder>{

    /**
     * Holds the caller's list by reference: getItemCount and every bind read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<ReportDIYActivity.ReportDIY> list;
    /**
     * Selected row position. -1 matches no position, so every row starts with the white background
     * until something is clicked.
     */
    private int mPosition = -1;
    private Context mContext;
    /**
     * Fixed for the adapter's life. It chooses between the bordered editing display and the
     * formatted computed display in onBindViewHolder.
     */
    private boolean mComputed = false;
    /**
     * Exactly 3 selects the three-column layout and view ids. Any other value, such as 2, falls
     * through to the two-column layout.
     */
    private int mColumnCount;

    /**
     * Either listener may be null. In that case onBindViewHolder attaches no click or long-press
     * handlers of that kind.
     */
    public ReportDIYLinearAdapter(Context context, List<ReportDIYActivity.ReportDIY> list, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener, int columncount,boolean computed) {
        this.mContext = context;
        this.list = list;
        this.mOnItemClickListener = itemClickListener;
        this.mOnItemLongClickListener = itemLongClickListener;
        this.mColumnCount = columncount;
        this.mComputed = computed;
    }

    /**
     * Linear scan that stops at the first row whose ID equals id and returns its index, or -1 when
     * there is none. For IDs [a, b, b] and "b" it returns 1; an empty list returns -1.
     */
    private static int indexOfListReportDIY(List<ReportDIYActivity.ReportDIY> list,String id) {
        int iReturn = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getID().equals(id)) {
                iReturn = i;
                break;
            }
        }
        return iReturn;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view;
        // The layout chosen here must agree with the view ids looked up in LinearViewHolder, which
        // tests mColumnCount the same way.
        if (mColumnCount==3){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportdiy3, parent, false);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportdiy2, parent, false);
        }
        return new LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {
        holder.tvReportDIYItemName.setText(list.get(position).getName());

        // Editing display: value cells show raw text inside a border drawable.
        if (!mComputed){
            if (mColumnCount==3){
                holder.tvReportDIYItemBeg.setBackgroundResource(R.drawable.border);
                holder.tvReportDIYItemEnd.setBackgroundResource(R.drawable.border);
                holder.tvReportDIYItemBeg.setText(list.get(position).getBeg());
                holder.tvReportDIYItemEnd.setText(list.get(position).getEnd());
                // Visibility is set in both branches because a reused view keeps its old state,
                // and a cell hidden for one row would otherwise stay hidden for the next.
                if (!list.get(position).getIsColumn()) {
                    holder.tvReportDIYItemBeg.setVisibility(View.GONE);
                    holder.tvReportDIYItemEnd.setVisibility(View.GONE);
                } else {
                    holder.tvReportDIYItemBeg.setVisibility(View.VISIBLE);
                    holder.tvReportDIYItemEnd.setVisibility(View.VISIBLE);
                }
            }else{
                holder.tvReportDIYItemAmount.setBackgroundResource(R.drawable.border);
                holder.tvReportDIYItemAmount.setText(list.get(position).getEnd());
                if (!list.get(position).getIsColumn()) {
                    holder.tvReportDIYItemAmount.setVisibility(View.GONE);
                } else {
                    holder.tvReportDIYItemAmount.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Computed display: clearing the background drops the editing border. Only text that
            // isNumber accepts goes through Double.valueOf, so other text, such as a label, is
            // shown unchanged instead of failing to parse.
            if (mColumnCount==3){
                holder.tvReportDIYItemBeg.setBackground(null);
                holder.tvReportDIYItemEnd.setBackground(null);
                if (BeldeLinFunction.isNumber(list.get(position).getBeg())){
                    holder.tvReportDIYItemBeg.setText(BeldeLinFunction.formatDouble(Double.valueOf(list.get(position).getBeg()),BeldeLinACCFunction.getFormatPoint("Amount")));
                }else{
                    holder.tvReportDIYItemBeg.setText(list.get(position).getBeg());
                }
                if (BeldeLinFunction.isNumber(list.get(position).getEnd())){
                    holder.tvReportDIYItemEnd.setText(BeldeLinFunction.formatDouble(Double.valueOf(list.get(position).getEnd()),BeldeLinACCFunction.getFormatPoint("Amount")));
                }else{
                    holder.tvReportDIYItemEnd.setText(list.get(position).getEnd());
                }
            }else{
                holder.tvReportDIYItemAmount.setBackground(null);
                if (BeldeLinFunction.isNumber(list.get(position).getEnd())){
                    holder.tvReportDIYItemAmount.setText(BeldeLinFunction.formatDouble(Double.valueOf(list.get(position).getEnd()),BeldeLinACCFunction.getFormatPoint("Amount")));
                }else{
                    holder.tvReportDIYItemAmount.setText(list.get(position).getEnd());
                }
            }

            //资产负债表
            if (ReportDIYActivity.strRPTName.indexOf("资产负债表")>=0 && (list.get(position).getID().equals("zczj") || list.get(position).getID().equals("fzzj"))) {
                if (list.get(position).getIsBegFlatted()==false) {
                    holder.tvReportDIYItemBeg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
                }
                if (list.get(position).getIsEndFlatted()==false) {
                    holder.tvReportDIYItemEnd.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
                }
            }
        }
        //让颜色去选中~
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        //条目点击事件/长按事件
        if (mOnItemClickListener != null) {
            // Each handler captures the position from this bind. notifyDataSetChanged rebinds
            // every row, so the captured positions are refreshed after each click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is updated before the callback runs, so the listener already sees
                    // the new selection.
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, position, list);
                }
            });

            // The cells get their own handlers because a child with a click listener takes taps on
            // its own area, and those taps would not reach the row's handler. Cells pass their own
            // view v instead of itemView, so the caller can tell which column was tapped.
            if (holder.tvReportDIYItemName != null) {
                holder.tvReportDIYItemName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemClickListener.OnItemClick(v, position, list);
                    }
                });
            }
            // Null checks are needed because the two-column holder never looks up the beginning
            // and end cells, and the three-column holder never looks up the amount cell.
            if (holder.tvReportDIYItemBeg != null) {
                holder.tvReportDIYItemBeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemClickListener.OnItemClick(v, position, list);
                    }
                });
            }
            if (holder.tvReportDIYItemEnd != null) {
                holder.tvReportDIYItemEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemClickListener.OnItemClick(v, position, list);
                    }
                });
            }
            if (holder.tvReportDIYItemAmount != null) {
                holder.tvReportDIYItemAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemClickListener.OnItemClick(v, position, list);
                    }
                });
            }
        }

        // No long-press handler is set on itemView itself, so a long press only triggers this when
        // it lands on one of the cells.
        if (mOnItemLongClickListener != null) {
            if (holder.tvReportDIYItemName != null) {
                holder.tvReportDIYItemName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemLongClickListener.OnItemLongClick(v, position, list);
                        // Returning true consumes the long press, so releasing the finger does
                        // not also fire this cell's click listener.
                        return true;
                    }
                });
            }

            if (holder.tvReportDIYItemBeg != null) {
                holder.tvReportDIYItemBeg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemLongClickListener.OnItemLongClick(v, position, list);
                        return true;
                    }
                });
            }

            if (holder.tvReportDIYItemEnd != null) {
                holder.tvReportDIYItemEnd.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemLongClickListener.OnItemLongClick(v, position, list);
                        return true;
                    }
                });
            }
            if (holder.tvReportDIYItemAmount != null) {
               holder.tvReportDIYItemAmount.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPosition = position;
                        notifyDataSetChanged();
                        mOnItemLongClickListener.OnItemLongClick(v, position, list);
                        return true;
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per list element. An empty list shows no rows.
        return list.size();
    }

    //内部类 LinearViewHolder 继承RecyclerView.ViewHolder
    class LinearViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the fields for the chosen column count are assigned; the others stay null for the
         * holder's lifetime.
         */
        private TextView tvReportDIYItemName,tvReportDIYItemBeg,tvReportDIYItemEnd,tvReportDIYItemAmount;

        /**
         * Non-static inner class, so it reads the adapter's mColumnCount to pick the ids that
         * match the layout inflated in onCreateViewHolder.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            if (mColumnCount==3){
                tvReportDIYItemName = itemView.findViewById(R.id.tvReportDIY3ItemName);
                tvReportDIYItemBeg = itemView.findViewById(R.id.tvReportDIY3ItemBeg);
                tvReportDIYItemEnd = itemView.findViewById(R.id.tvReportDIY3ItemEnd);
            }else{
                tvReportDIYItemName = itemView.findViewById(R.id.tvReportDIY2ItemName);
                tvReportDIYItemAmount = itemView.findViewById(R.id.tvReportDIY2ItemAmount);
            }
        }
    }

    // 点击事件监听
    public interface OnItemClickListener {
        /**
         * Gets the tapped view (the whole row or a single cell), the adapter position, and the
         * adapter's backing list.
         */
        void OnItemClick(View view, int position,List<ReportDIYActivity.ReportDIY> list);
    }
    private OnItemClickListener mOnItemClickListener;
    /**
     * Existing handlers read this field when clicked, so a new listener takes effect at once for
     * bound rows. If the field was null at bind time, those rows have no handlers until they are
     * bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // 长按事件监听
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position,List<ReportDIYActivity.ReportDIY> list);
    }
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Same rule as the click setter: rows bound while this field was null get no long-press
     * handlers until they are rebound.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position. onCreateViewHolder ignores the value and picks its layout from the column
        // count alone.
        return position;
    }

}
