/*
 * Turns the activity's Permission list into RecyclerView rows that show the readable name, the raw
 * permission string and a granted or not-granted label in green or red. The arrow is shown only on
 * rows that are not granted, which are the rows whose tap makes the activity ask for the
 * permission. Selection is one public index, mPosition. A tap sets it and rebinds every row before
 * calling the listener, and the activity's search handlers also set it directly and then trigger a
 * rebind.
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

import java.util.List;

public class SettingPermissionLinearAdapter extends RecyclerView.Adapter<SettingPermissionLinearAdapter.LinearViewHolder> {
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
    private List<SettingPermissionActivity.Permission> list;
    /**
     * 点击事件回调
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 列表适配器
     *
     * @param context 上下文
     * @param list    数据
     */
    public SettingPermissionLinearAdapter(
            Context context,
            List<SettingPermissionActivity.Permission> list,
            int position,
            OnItemClickListener onItemClickListener
    ) {
        this.mContext = context;
        this.list = list;
        // The activity passes 0 here; -1 or an index outside the list leaves no row highlighted.
        this.mPosition = position;
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SettingPermissionLinearAdapter.LinearViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_linear_item_settingpermission, parent, false
        );
        return new SettingPermissionLinearAdapter.LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingPermissionLinearAdapter.LinearViewHolder holder, final int position) {
        holder.tvSettingPermissionItemName.setText(list.get(position).getName());
        holder.tvSettingPermissionItemValue.setText(list.get(position).getValue());
        // Each branch sets the text, the colour and the arrow together, so a recycled holder never
        // keeps the previous row's grant state; after the activity marks a row granted and calls
        // notifyDataSetChanged, this turns the label green and hides the arrow.
        if (list.get(position).getResult()) {
            holder.tvSettingPermissionItemResult.setText("已开启");
            holder.tvSettingPermissionItemResult.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreen));
            holder.ivSettingPermissionItemArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.tvSettingPermissionItemResult.setText("未开启");
            holder.tvSettingPermissionItemResult.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkRed));
            holder.ivSettingPermissionItemArrow.setVisibility(View.VISIBLE);
        }

        // Highlighting does not depend on grant state: a granted row can be selected by a tap or
        // by a search.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
            holder.ivSettingPermissionItemLogo.setImageResource(R.drawable.pic_setting_on);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            holder.ivSettingPermissionItemLogo.setImageResource(R.drawable.pic_setting_off);
        }

        // Without a listener at bind time, no click handler is attached; a listener set later
        // through setOnItemClickListener reaches only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting mPosition before notifyDataSetChanged means the rebind draws only
                    // this row as selected; whichever of a tap or the activity's search writes the
                    // field last decides the highlight.
                    mPosition = position;
                    SettingPermissionLinearAdapter.this.notifyDataSetChanged();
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
    public void setOnItemClickListener(SettingPermissionLinearAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is reused only for
        // the same position; onCreateViewHolder ignores the type.
        return position;
    }

    /**
     * 真正的点击事件由接口返回给Activity
     * 定义返回方式
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped itemView and the position captured at bind time; the activity uses
         * that position as an index into its list and as the permission request code.
         */
        void OnItemClick(View view, int position);
    }

    /**
     * 定义列表
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder here rather than on every bind.
         */
        private TextView tvSettingPermissionItemName, tvSettingPermissionItemValue, tvSettingPermissionItemResult;
        private ImageView ivSettingPermissionItemLogo, ivSettingPermissionItemArrow;

        public LinearViewHolder(View itemView) {
            super(itemView);
            this.tvSettingPermissionItemName = itemView.findViewById(R.id.tvSettingPermissionItemName);
            this.tvSettingPermissionItemValue = itemView.findViewById(R.id.tvSettingPermissionItemValue);
            this.tvSettingPermissionItemResult = itemView.findViewById(R.id.tvSettingPermissionItemResult);
            this.ivSettingPermissionItemLogo = itemView.findViewById(R.id.ivSettingPermissionItemLogo);
            this.ivSettingPermissionItemArrow = itemView.findViewById(R.id.ivSettingPermissionItemArrow);
        }
    }
}
