/*
 * Lists storage roots as rows showing each root path, with the selected root in orange and every
 * other root in gray.
 */
package com.molihuan.pathselector.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.molihuan.pathselector.R;
import com.molihuan.pathselector.entity.StorageBean;

import java.util.List;

/**
 * @desc 存储列表适配器
 *
 */
public class StorageListAdapter extends BaseQuickAdapter<StorageBean, BaseViewHolder> {
    public StorageListAdapter(int layoutResId, List<StorageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageBean storageItem) {
        TextView textView = helper.getView(R.id.general_item_textview_mlh);
        textView.setText(storageItem.getRootPath());
        // Both branches set a color, so a recycled row never keeps a previous root's orange
        // highlight.
        if(storageItem.getSelected()){
            textView.setTextColor(Color.rgb(255, 165, 0));
        }else{
            textView.setTextColor(Color.GRAY);
        }
    }


}
