/*
 * Binds CyActivity.Cy rows to list items, each showing the ID, the name and the rate. The rate is
 * formatted with the decimal places that getFormatPoint("ExchRate") returns. A single highlighted
 * row is tracked in the public mPosition, which CyActivity also writes before calling
 * notifyDataSetChanged. When a click listener is present, tapping a row moves the highlight there
 * and then reports the tap to the listener.
 */
package cn.beldelin.acc.Cy;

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

import java.util.List;

public class CyLinearAdapter extends RecyclerView.Adapter<CyLinearAdapter.LinearViewHolder> {
    private Context mContext;
    private List<CyActivity.Cy> list;    // 币别列表
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 highlights nothing; the constructor replaces it with the caller's starting position.
     */
    public int mPosition = -1;

    public CyLinearAdapter(Context context, List<CyActivity.Cy> list, int position, OnItemClickListener itemClickListener) {
        mContext = context;
        this.list = list;
        // The list is kept by reference, so it is the same list the activity searches.
        mPosition = position;
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View linearView = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_cy, viewGroup, false);
        return new CyLinearAdapter.LinearViewHolder(linearView);
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCyItemLogo;
        private TextView tvCyItemCyID;
        private TextView tvCyItemCyName;
        private TextView tvCyItemBegRate;


        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCyItemCyID = itemView.findViewById(R.id.tvCyItemCyID);
            tvCyItemCyName = itemView.findViewById(R.id.tvCyItemCyName);
            tvCyItemBegRate = itemView.findViewById(R.id.tvCyItemBegRate);
            ivCyItemLogo = itemView.findViewById(R.id.ivCyItemLogo);
        }
    }

    /**
     * Every bind fills all text fields and sets both the background and the icon. Because holders
     * are reused, a row would otherwise keep the highlight it showed earlier.
     */
    @Override
    public void onBindViewHolder(@NonNull final CyLinearAdapter.LinearViewHolder holder, final int position) {
        holder.tvCyItemCyID.setText(list.get(position).getSCyID());
        holder.tvCyItemCyName.setText(list.get(position).getSCyName());
        holder.tvCyItemBegRate.setText("【记账汇率：" + (BeldeLinFunction.formatDouble(list.get(position).getSBegRate(), BeldeLinACCFunction.getFormatPoint("ExchRate"))) + "】");

        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
            holder.ivCyItemLogo.setImageResource(R.drawable.pic_cy);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            holder.ivCyItemLogo.setImageResource(R.drawable.pic_normal);
        }

        // The handler is attached here, so a listener set later through setOnItemClickListener
        // only affects rows bound after that call.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time becomes the highlight, and a full rebind
                    // clears the previously highlighted row.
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

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener( OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so the RecyclerView pools holders per position
        // and never reuses one holder across different rows.
        return position ;
    }
}
