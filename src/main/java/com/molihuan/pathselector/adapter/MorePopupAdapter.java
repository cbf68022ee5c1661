/*
 * Binds each popup entry to a row, taking from its FontBean the text, an optional left icon, a
 * color and a size. convert sets the text first, then asks the entry to style the row views
 * itself. When that returns true, it stops there and applies no icon, color or size.
 */
package com.molihuan.pathselector.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.molihuan.pathselector.R;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.listener.CommonItemListener;

import java.util.List;

/**
 * @desc 更多弹出适配器
 *
 */
public class MorePopupAdapter extends BaseQuickAdapter<CommonItemListener, BaseViewHolder> {
    public MorePopupAdapter(int layoutResId, List<CommonItemListener> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItemListener commonItemListener) {
        // The text is set before the style hook runs, so even self-styled entries always show
        // their FontBean text.
        FontBean fontBean = commonItemListener.getFontBean();

        RelativeLayout relativeLayout = helper.getView(R.id.general_item_relatl_container_mlh);
        ImageView imageView = helper.getView(R.id.general_item_imav_ico_mlh);
        TextView textView = helper.getView(R.id.general_item_textview_mlh);
        textView.setText(fontBean.getText());
        if(commonItemListener.setViewStyle(relativeLayout,imageView,textView)){
            //如果为true则表示子条目可以自行设置样式，选择器不予设置
            return;
        }
        // The icon is optional. Without one, the image view is hidden, so a recycled row shows no
        // earlier item's icon.
        if(fontBean.getLeftIcoResId() != null){
            imageView.setImageResource(fontBean.getLeftIcoResId());

            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
        // Color and size are applied from the FontBean on every bind that the entry does not style
        // itself.
        textView.setTextColor(fontBean.getColor());
        textView.setTextSize(fontBean.getSize());


    }
}
