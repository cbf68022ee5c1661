/*
 * RecyclerView adapter that binds SysLogActivity.SysLog rows to the layout_linear_item_syslog
 * layout. It shows labeled fields, turns the stored timestamp into the app's date and time
 * patterns, and colors the status as success or failure. The row at mPosition gets the selected
 * background. When a listener is set, a click moves mPosition to that row, rebinds every row so
 * the old highlight clears, and then calls the listener.
 */
package cn.beldelin.acc.SysLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SysLogLinearAdapter extends RecyclerView.Adapter<SysLogLinearAdapter.LinearViewHolder> {

    /**
     * Holds the caller's list reference, so the list must be fully filled before the adapter is
     * attached.
     */
    private List<SysLogActivity.SysLog> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row is highlighted; the constructor overrides it, and SysLogActivity passes 0.
     */
    public int mPosition = -1;
    private Context mContext;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSysLogItemNum;
        private TextView tvSysLogItemUser;
        private TextView tvSysLogItemDate;
        private TextView tvSysLogItemHostName;
        private TextView tvSysLogItemIPAddress;
        private TextView tvSysLogItemContent;
        private TextView tvSysLogItemStatus;

        public LinearViewHolder(View view) {
            super(view);

            tvSysLogItemNum = view.findViewById(R.id.tvSysLogItemNum);
            tvSysLogItemUser = view.findViewById(R.id.tvSysLogItemUser);
            tvSysLogItemDate = view.findViewById(R.id.tvSysLogItemDate);
            tvSysLogItemHostName = view.findViewById(R.id.tvSysLogItemHostName);
            tvSysLogItemIPAddress = view.findViewById(R.id.tvSysLogItemIPAddress);
            tvSysLogItemContent = view.findViewById(R.id.tvSysLogItemContent);
            tvSysLogItemStatus = view.findViewById(R.id.tvSysLogItemStatus);
        }
    }

    /**
     * A null listener leaves rows without click handlers, so the highlight can then only change
     * through mPosition.
     */
    public SysLogLinearAdapter(Context context, List<SysLogActivity.SysLog> data, int position, OnItemClickListener onItemClickListener) {
        mContext = context;
        list = data;
        mPosition = position;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Because every position has a unique type, RecyclerView never reuses a row's holder for
     * another position. onCreateViewHolder ignores the type and inflates the same layout every
     * time.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type
        return position;
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_linear_item_syslog, parent, false);
        return new LinearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LinearViewHolder holder, final int position) {
        // The parse pattern is the stored sdate format; the shown text uses the app's date
        // pattern, a space, then its time pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        holder.tvSysLogItemNum.setText(BeldeLinFunction.getSpace(3) + "序号：" + list.get(position).getSNum());
        holder.tvSysLogItemUser.setText("系统用户：" + list.get(position).getSUser());
        try {
            Date date = simpleDateFormat.parse(list.get(position).getSDate());
            holder.tvSysLogItemDate.setText("操作时间：" + BeldeLinFunction.formatDate(date, BeldeLinACCFunction.getFormatDateTime("Date") + " " + BeldeLinACCFunction.getFormatDateTime("Time")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvSysLogItemHostName.setText("设备名称：" + list.get(position).getSHostName());
        holder.tvSysLogItemIPAddress.setText(BeldeLinFunction.getSpace(2) + "IP地址：" + list.get(position).getSIPAddress());
        holder.tvSysLogItemContent.setText(BeldeLinFunction.getSpace(3) + "内容：" + list.get(position).getSContent());

        // Any status other than 1, including 0, shows as failure in red.
        if (list.get(position).getSStatus() == 1) {
            holder.tvSysLogItemStatus.setText("成功");
            holder.tvSysLogItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGreen));
        } else {
            holder.tvSysLogItemStatus.setText("失败");
            holder.tvSysLogItemStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkRed));
        }

        // Rebinding after a click repaints every row, so exactly the row at mPosition gets the
        // selected color.
        if (mPosition == position) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelected));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        }

        // A click marks the row as selected and notifies the listener
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is stored; notifyDataSetChanged then
                    // rebinds all rows before the listener is told.
                    mPosition = position;
                    notifyDataSetChanged();

                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    /**
     * Only rows bound after this call pick up the new listener, because the click handler is
     * attached in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
