/*
 * Binds ObjActivity.Obj rows into a vertical list and draws the row at mPosition as highlighted.
 * mPosition is public and is written both by the activity's search and by row clicks. Each writer
 * calls notifyDataSetChanged, so every visible row is rebound and the old highlight cleared. A
 * row's colour and icon depend on whether it is selected and whether its detail flag is 0. The
 * list is held by reference, so rows added to it later appear after a refresh.
 */
package cn.beldelin.acc.Obj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.List;

public class ObjLinearAdapter extends RecyclerView.Adapter<ObjLinearAdapter.LinearViewHolder> {

    /**
     * -1 means no highlighted row, and so does any index past the last row.
     */
    public int mPosition = -1;

    private Context mContext;

    private List<ObjActivity.Obj> list;

    private OnItemClickListener mOnItemClickListener;

    /** 构造函数 */
    public ObjLinearAdapter(Context context, List<ObjActivity.Obj> list, int position, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.list = list;
        this.mPosition = position;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false; RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_obj, viewGroup, false);
        return new LinearViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, int position) {
        holder.tvObjItemObjID.setText(list.get(position).getSObjID());
        holder.tvObjItemObjName.setText(list.get(position).getSObjName());

        // The selected row gets colorSelected and the others get colorWhite. Text colour follows
        // the detail flag in both cases.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));

            // A row whose flag is 0 gets dark-blue text and pic_folderop whether or not it is
            // selected. Other rows get black text, with pic_obj when selected and pic_normal
            // otherwise.
            if (list.get(position).getSDetail() == 0) {
                holder.tvObjItemObjID.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.tvObjItemObjName.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));

                holder.ivObjItemLogo.setImageResource(R.drawable.pic_folderop);
            } else {
                holder.tvObjItemObjID.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.tvObjItemObjName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));

                holder.ivObjItemLogo.setImageResource(R.drawable.pic_obj);
            }
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));

            if (list.get(position).getSDetail() == 0) {
                holder.tvObjItemObjID.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.tvObjItemObjName.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));

                holder.ivObjItemLogo.setImageResource(R.drawable.pic_folderop);
            } else {
                holder.tvObjItemObjID.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.tvObjItemObjName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));

                holder.ivObjItemLogo.setImageResource(R.drawable.pic_normal);
            }
        }

        // Click handlers are attached only when a listener exists. A listener set later through
        // setOnItemClickListener applies only to rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. The full refresh repaints both the
                    // old and the new highlight before the listener runs.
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

    /** 内部类 */
    public class LinearViewHolder extends RecyclerView.ViewHolder {

        private TextView tvObjItemObjID;
        private TextView tvObjItemObjName;
        private ImageView ivObjItemLogo;

        public LinearViewHolder(View itemView) {
            super(itemView);
            tvObjItemObjID = itemView.findViewById(R.id.tvObjItemObjID);
            tvObjItemObjName = itemView.findViewById(R.id.tvObjItemObjName);
            ivObjItemLogo = itemView.findViewById(R.id.ivObjItemLogo);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder built for one
        // position is therefore reused only for that same position.
        return position;
    }
}
