/*
 * Binds SQLList rows into a vertical list and tracks one highlighted row in the public mPosition,
 * which both this adapter's click handler and SQLListActivity's search callbacks write. Each bind
 * compares the row's position with mPosition to pick its background and the on or off database
 * icon. After any change the whole list is refreshed with notifyDataSetChanged so both the old and
 * the new highlight redraw. A row click moves the highlight first, then calls the listener with
 * the row index.
 */
package cn.beldelin.acc.SQLList;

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

public class SQLListLinearAdapter extends RecyclerView.Adapter<SQLListLinearAdapter.LinearViewHolder> {

    /**
     * Any value outside 0 to size-1 highlights no row.
     */
    public int mPosition = -1;
    private Context mContext;
    private List<SQLListActivity.SQLList> list;
    private OnItemClickListener mOnItemClickListener; //点击事件的监听器

    public SQLListLinearAdapter(Context context, List<SQLListActivity.SQLList> list, int iPosition, OnItemClickListener onItemClickListener){
        mContext = context;
        // The list is kept by reference and is the same list the activity searches, so search
        // indices and row positions line up.
        this.list = list;
        mPosition = iPosition;
        mOnItemClickListener = onItemClickListener;
    }

    /*
     * 自定义ViewHolder
     * */
    public class LinearViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvSQLListItemDBName;
        private TextView tvSQLListItemName;
        private ImageView ivSQLListItemLogo;

        public LinearViewHolder(View itemView){
            super(itemView);

            tvSQLListItemDBName = itemView.findViewById(R.id.tvSQLListItemDBName);
            tvSQLListItemName = itemView.findViewById(R.id.tvSQLListItemName);
            ivSQLListItemLogo = itemView.findViewById(R.id.ivSQLListItemLogo);

        }

    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_sqllist, parent, false);

        return new LinearViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {

        holder.tvSQLListItemDBName.setText(list.get(position).getSDBName());
        holder.tvSQLListItemName.setText(list.get(position).getSName());

        // Both branches set every styled property because holders are reused; without the else a
        // recycled row would keep an old highlight. Only the background and icon differ, as the
        // text is black either way.
        if(mPosition == position){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
            holder.tvSQLListItemDBName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            holder.tvSQLListItemName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            holder.ivSQLListItemLogo.setImageResource(R.drawable.pic_database_on);
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            holder.tvSQLListItemDBName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            holder.tvSQLListItemName.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            holder.ivSQLListItemLogo.setImageResource(R.drawable.pic_database_off);
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The position captured at bind time stays valid because notifyDataSetChanged
                    // rebinds every row after any change.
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
     * Replacing the listener affects only rows bound afterwards; null leaves later rows without a
     * click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    /*
     * 点击事件
     * */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }



}
