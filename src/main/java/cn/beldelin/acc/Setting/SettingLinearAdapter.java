/*
 * Turns a list of SettingFragment.Setting entries into RecyclerView rows that each show a name, a
 * value, a selected or unselected background and logo, and an arrow when the entry's detail is
 * non-zero. One selected index, mPosition, is shared by binding and the click handler. A tap
 * stores the row's position, rebinds every row so only that row looks selected, and then passes
 * the row view and position to the listener given to the constructor or to setOnItemClickListener.
 */
package cn.beldelin.acc.Setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.R;
import cn.beldelin.acc.ui.setting.SettingFragment;

import java.util.List;

public class SettingLinearAdapter extends RecyclerView.Adapter<SettingLinearAdapter.LinearViewHolder> {
    /**
     * 当前点击位置
     */
    public int mPosition = -1;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据
     */
    private List<SettingFragment.Setting> list;
    /**
     * 点击事件
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 列表适配器
     *
     * @param context 上下文
     * @param list    数据
     */
    public SettingLinearAdapter(Context context, List<SettingFragment.Setting> list, int position,
            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.list = list;
        // This is the row drawn as selected on the first bind; -1, or any value outside 0 to
        // size-1, leaves every row unselected.
        this.mPosition = position;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SettingLinearAdapter.LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params of the item's root are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_setting, parent, false);
        return new SettingLinearAdapter.LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingLinearAdapter.LinearViewHolder holder, final int position) {
        holder.tvSettingItemName.setText(list.get(position).getName());
        holder.tvSettingItemValue.setText(list.get(position).getValue());

        // Both branches set the background and the logo because a recycled holder would otherwise
        // keep the selected look of the row it showed before.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
            holder.ivSettingItemLogo.setImageResource(R.drawable.pic_setting_on);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            holder.ivSettingItemLogo.setImageResource(R.drawable.pic_setting_off);
        }

        // A detail of 0 hides the arrow with INVISIBLE rather than GONE, so it keeps its space and
        // the text lines up with rows that show an arrow.
        if (list.get(position).getDetail() == 0) {
            holder.ivSettingItemArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSettingItemArrow.setVisibility(View.VISIBLE);
        }

        // With no listener at bind time, no click handler is attached; a listener set later
        // through setOnItemClickListener only reaches rows bound after that.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is set before the rebind so every row is redrawn against the new
                    // selection, and the listener runs only after the highlight has been
                    // requested.
                    mPosition = position;
                    SettingLinearAdapter.this.notifyDataSetChanged();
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
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores the type and inflates the same layout for each one.
        return position;
    }

    /**
     * 真正的点击事件由接口返回给Activity
     * 定义返回方式
     */
    public interface OnItemClickListener {
        /**
         * view is the tapped row's itemView and position is the index captured when that row was
         * last bound.
         */
        void OnItemClick(View view, int position);
    }

    /**
     * 定义列表
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder caches the lookups so binding does not call findViewById for every row.
         */
        private TextView tvSettingItemName, tvSettingItemValue;
        private ImageView ivSettingItemLogo, ivSettingItemArrow;

        public LinearViewHolder(View itemView) {
            super(itemView);
            this.tvSettingItemName = itemView.findViewById(R.id.tvSettingItemName);
            this.tvSettingItemValue = itemView.findViewById(R.id.tvSettingItemValue);
            this.ivSettingItemLogo = itemView.findViewById(R.id.ivSettingItemLogo);
            this.ivSettingItemArrow = itemView.findViewById(R.id.ivSettingItemArrow);
        }
    }
}
