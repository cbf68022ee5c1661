/*
 * Feeds a list of Pancel entries to a RecyclerView as a mix of group headers and items. Which
 * positions are headers is fixed in getItemViewType, not stored in Pancel. onCreateViewHolder
 * picks the layout from that type, and the holder looks up only the views that layout has. A click
 * reports the entry's title to the listener given to setItemListener.
 */
package cn.beldelin.acc.Pancel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;

import java.util.ArrayList;

public class PancelAdapter extends RecyclerView.Adapter<PancelAdapter.RecyclerViewHolder> {

    private ArrayList <Pancel> mPancelArrayList;

    private Context mContext;

    /**
     * View type codes returned by getItemViewType and used to choose the row layout.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ITEM = 2;

    public PancelAdapter (ArrayList<Pancel> pancelArrayList, Context mcontext) {
        this.mPancelArrayList = pancelArrayList;
        this.mContext = mcontext;
    }

    /** Declare ItemListener */
    private PancelAdapter.ItemListener mItemListener;

    /** Set ItemListener */
    public void setItemListener (PancelAdapter.ItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    @Override
    public PancelAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any type other than TYPE_GROUP gets the item layout.
        if (viewType == TYPE_GROUP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pancel_group, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pancel_item, parent, false);
        }

        return new PancelAdapter.RecyclerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final PancelAdapter.RecyclerViewHolder holder, int position) {
        Pancel pancel = mPancelArrayList.get(position);
        // Group holders have only tvPancelGroup, and item holders only the item text and image.
        // This branch must use the same type test the holder was built with.
        if (getItemViewType(position) == TYPE_GROUP) {
            holder.tvPancelGroup.setText(pancel.getTitle());
        } else {
            holder.tvPancelItem.setText(pancel.getTitle());
            // getImgid is used directly as a drawable resource id.
            holder.ivPancelItem.setImageResource(pancel.getImgid());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's layout position at click time, not the position captured when it
                // was bound.
                int nLayoutPosition = holder.getLayoutPosition();
                String strTitle = mPancelArrayList.get(nLayoutPosition).getTitle();

                // The listener receives only the title, so two entries with the same title report
                // the same value.
                mItemListener.onItemListener(strTitle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPancelArrayList.size();
    }

    /**
     * @Description: 内部类
     *
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPancelGroup;

        private TextView tvPancelItem;
        private ImageView ivPancelItem;

        public RecyclerViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == TYPE_GROUP) {
                tvPancelGroup = itemView.findViewById(R.id.tvPancelGroup);
            } else {
                tvPancelItem = itemView.findViewById(R.id.tvPancelItem);
                ivPancelItem = itemView.findViewById(R.id.ivPancelItem);
            }
        }
    }

    /**
     * @Description: 获取itemType
     *
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;

        // Headers sit at positions 0, 3, 7, 9 and 16. For example, position 3 is a group, and 4 to
        // 6 are items under it until the next header at 7. The list must be built in that order.
        if ((position == 0) || (position == 3) || (position == 7) || (position == 9) || (position == 16)) {
            type = TYPE_GROUP;
        }

        return type;
    }

    /**
     * @Description: 接口
     *
     */
    public interface ItemListener {
        void onItemListener(String sTitle);
    }
}
