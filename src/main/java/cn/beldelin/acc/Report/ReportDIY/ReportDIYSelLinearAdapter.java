/*
 * Shows report file names in a RecyclerView, one row per name with ".rpt" removed, and keeps one
 * selected row in mPosition. A click or long click stores the row's position and calls
 * notifyDataSetChanged, so every row is bound again and only the new row gets the selected colour.
 * It then hands the row view and position to the listener. The starting selection comes through
 * the constructor, and -1 selects no row.
 */
package cn.beldelin.acc.Report.ReportDIY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.List;

//自定义报表列表线性适配器
public class ReportDIYSelLinearAdapter extends RecyclerView.Adapter<ReportDIYSelLinearAdapter.LinearViewHolder> {
    /**
     * Kept as given, not copied; changes to it show once the caller notifies the adapter.
     */
    private List<String> list;    // 报表文件名列表

    /**
     * Public so callers can read the selection. Setting it directly only repaints rows when they
     * are bound again.
     */
    public int mPosition = -1;//记录选项的位置
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private Context mContext;

    public ReportDIYSelLinearAdapter(Context context, List<String> list, int position, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        this.mContext = context;
        this.list = list;
        this.mPosition = position;
        this.mOnItemClickListener = onItemClickListener;
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportdiysel, parent, false);
        return new LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LinearViewHolder holder, final int position) {
        // 显示时去掉扩展名
        holder.tvReportDIYSelItemName.setText(list.get(position).replace(".rpt", ""));
        //让颜色去选中~
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        //条目点击事件/长按事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemLongClickListener.OnItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvReportDIYSelItemName;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReportDIYSelItemName = itemView.findViewById(R.id.tvReportDIYSelItemName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row at the same
        // position.
        return position;
    }

    // 点击事件监听
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    // 长按事件监听
    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }
}
