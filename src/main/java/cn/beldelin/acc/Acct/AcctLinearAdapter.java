/*
 * Binds the account list to rows that show ID, name and an icon, and keeps one highlighted row in
 * mPosition. The selection changes in two ways. A row tap updates mPosition, redraws every row and
 * then calls OnItemClickListener. Otherwise the owning activity writes mPosition directly and
 * calls notifyDataSetChanged. A row's colors and icon depend on whether it is selected and whether
 * its SDetail is 0.
 */
package cn.beldelin.acc.Acct;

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

@SuppressWarnings("ALL")
public class AcctLinearAdapter extends RecyclerView.Adapter<AcctLinearAdapter.LinearViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted; the constructor replaces it with the caller's
     * starting row.
     */
    public int mPosition = -1;//记录当前选中的位置，-1代表没有选择项目

    private List<AcctActivity.Acct> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);//这是一个自定义的Click
    }

    //<<<构造适配器，传入数据列表、初始定位及点击回调>>>
    public AcctLinearAdapter(Context context, List<AcctActivity.Acct> _list, int position, OnItemClickListener onItemClickListener) {
        mContext = context;
        // Holds the caller's list itself, so changes the activity makes to it show after the next
        // notify call.
        list = _list;
        mPosition = position;//定位到的是从父类传递过此选项的记录位置
        mOnItemClickListener = onItemClickListener;
    }//AcctLinearAdapter

    //<<<创建ViewHolder的实例>>>
    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_acct, viewGroup, false);
        return new LinearViewHolder(view);
    }//onCreateViewHolder

    //<<<将会计科目的值绑定到ViewHolder>>>
    @Override
    public void onBindViewHolder(LinearViewHolder holder, int position) {
        holder.tvAcctItemAcctID.setText(list.get(position).getSAcctID());
        holder.tvAcctItemAcctName.setText(list.get(position).getSAcctName());

        // Selected rows get the colorSelected background and other rows white. In both cases
        // SDetail 0 shows dark blue text with the folder icon. Any other value shows black text,
        // with pic_acct when selected and pic_normal otherwise.
        if (mPosition == position) {//已经定位到这条记录了
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
            if (list.get(position).getSDetail() == 0) {
                holder.tvAcctItemAcctID.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.tvAcctItemAcctName.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.ivAcctItemLogo.setImageResource(R.drawable.pic_folderop);//会计科目是组管理
            } else {
                holder.tvAcctItemAcctID.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.tvAcctItemAcctName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.ivAcctItemLogo.setImageResource(R.drawable.pic_acct);//会计科目是的明细会计科目
            }
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            if (list.get(position).getSDetail() == 0) {
                holder.tvAcctItemAcctID.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.tvAcctItemAcctName.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkBlue));
                holder.ivAcctItemLogo.setImageResource(R.drawable.pic_folderop);//会计科目是组管理
            } else {
                holder.tvAcctItemAcctID.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.tvAcctItemAcctName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                holder.ivAcctItemLogo.setImageResource(R.drawable.pic_normal);//会计科目是的明细会计科目
            }
        }
        if (mOnItemClickListener != null) {//开始将ViewHolder内的View进行点击事件
            // A new listener is set on every bind so that it captures this row's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before notifyDataSetChanged so the redraw moves the highlight to the
                    // tapped row before the callback runs.
                    mPosition = position;//点击后就开始设置mPosition
                    notifyDataSetChanged();
                    mOnItemClickListener.OnItemClick(holder.itemView, position);//这是适配器在界面上建立的Click事件
                }
            });
        }//if
    }//onBindViewHolder

    //<<<统计总行数>>>
    @Override
    public int getItemCount() {
        return list.size();
    }//getItemCount

    //<<<定义建立Click的函数>>>
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces the callback; rows get click handlers only if a listener was non-null when they
        // were bound.
        mOnItemClickListener = onItemClickListener;
    }//setOnItemClickListener

    //<<<每个位置使用独立的视图类型>>>
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses holders only within a
        // type, so a holder is never rebound to another row; a list of n rows can create n
        // holders.
        return position;
    }//getItemViewType


    //<<<自定一个ViewHolder>>>
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcctItemAcctID;
        private TextView tvAcctItemAcctName;
        private ImageView ivAcctItemLogo;

        /**
         * Looks up the three row views once, so binding only sets their values.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            tvAcctItemAcctID = itemView.findViewById(R.id.tvAcctItemAcctID);
            tvAcctItemAcctName = itemView.findViewById(R.id.tvAcctItemAcctName);
            ivAcctItemLogo = itemView.findViewById(R.id.ivAcctItemLogo);
        }
    }//LinearViewHolder

}//AcctLinearAdapter
