/*
 * Binds the SysUser names to RecyclerView rows and tracks one selected row in mPosition, which the
 * hosting activity also reads and writes directly. The row whose index equals mPosition gets the
 * selected color and icon. Tapping a row moves mPosition there, redraws every row and then calls
 * the registered OnItemClickListener.
 */
package cn.beldelin.acc.SysUser;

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

public class SysUserLinearAdapter extends RecyclerView.Adapter<SysUserLinearAdapter.LinearViewHolder> {

    /**
     * -1 matches no row; the constructor overwrites it with the caller's starting index.
     */
    public int mPosition = -1; //用于记住选中项
    private Context mContext;
    private List<SysUserActivity.SysUser> list;
    private OnItemClickListener mOnItemClickListener;//条目注册监听器变量

    /**
     * Holds the caller's list itself, so later changes to that list appear after a notify call.
     */
    public SysUserLinearAdapter(Context context,List<SysUserActivity.SysUser> list, int position, OnItemClickListener onItemClickListener) {
        this.mContext =context;
        this.list = list;
        this.mPosition = position;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public SysUserLinearAdapter.LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater.from指定写法
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_sysuser, parent, false);
        return new LinearViewHolder(view);//返回当前条目的View
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, final int position) {
        holder.tvSysUserItemUser.setText(list.get(position).getSUser()); //用户名
        // Both branches set color and icon, so a row redrawn after the selection moves loses its
        // old highlight.
        if (mPosition == position) {//如果当前是选中项，则设定颜色
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorSelected));
            holder.ivSysUserItemLogo.setImageResource(R.drawable.pic_selected);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorWhite)); //白色
            holder.ivSysUserItemLogo.setImageResource(R.drawable.pic_normal);
        }
        // Click handlers are attached only when a listener exists at bind time; a listener set
        // later applies to rows bound after that.
        if(mOnItemClickListener!= null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is captured in the closure, so a tap selects the row that was
                // shown when it was bound.
                mPosition = position;
                // Redraws all rows so both the old and the new selected row update.
                notifyDataSetChanged();
                mOnItemClickListener.OnItemClick(holder.itemView,position);
            }
        });
        }
    }

    @Override
    public int getItemCount() {
            return list.size();
    }

   public class LinearViewHolder extends RecyclerView.ViewHolder{//写法
        private ImageView ivSysUserItemLogo;
        private TextView tvSysUserItemUser;

        public LinearViewHolder(View itemView){
            super(itemView);
            tvSysUserItemUser = itemView.findViewById(R.id.tvSysUserItemUser);
            ivSysUserItemLogo = itemView.findViewById(R.id.ivSysUserItemLogo);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){//注册监听器变量
        mOnItemClickListener = onItemClickListener;
    }

    //条目点击监听器
    public interface OnItemClickListener{//写法
        void OnItemClick(View v, int position);
    }

    @Override
    public int getItemViewType(int position) {//以position作为类型，来加载不同的条目
        // Each position is its own view type, so a holder is only reused for the same row index.
        return position;
    }
}
