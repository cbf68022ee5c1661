/*
 * Binds each string of a list to a single-text row in a RecyclerView, painting the row at
 * mPosition in the selected color and all others white. mPosition is public so the search activity
 * can move the highlight and then call notifyDataSetChanged. A tap sets mPosition, redraws every
 * row and reports the position to the OnItemClickListener.
 */
package cn.beldelin.acc.Report.ReportSearch;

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

public class ReportSearchLinearAdapter extends RecyclerView.Adapter<ReportSearchLinearAdapter.LinearViewHolder> {
    private List<String> list;

    /**
     * -1 means no row is highlighted; any index outside the list has the same effect, since no
     * bound position equals it.
     */
    public int mPosition = -1;//记录选项的位置
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public ReportSearchLinearAdapter(Context context, List<String> list,  int position, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        // The list is kept by reference, so the item count and row text always follow that same
        // list object.
        this.list = list;
        this.mPosition = position;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_reportsearch, parent, false);
        return new LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LinearViewHolder holder, final int position) {
        holder.tvReportSearchItemName.setText(list.get(position));
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }


        // Rows bound while the listener is null get no click handler, so a listener set later
        // through setOnItemClickListener only works for rows bound after it.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is moved and every row redrawn before the callback, so the
                    // tapped row shows as selected even if the callback finishes the activity.
                    mPosition = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvReportSearchItemName;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReportSearchItemName = itemView.findViewById(R.id.tvReportSearchItemName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView never recycles a holder across
        // positions and each row keeps its own inflated view.
        return position;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, final int position);
    }
}
