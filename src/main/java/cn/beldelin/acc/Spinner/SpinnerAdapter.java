/*
 * An ArrayAdapter of strings whose shown item and drop-down rows all use one text size, given in
 * pixels.
 */
package cn.beldelin.acc.Spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//下拉框适配器：按指定字号（像素）显示字符串列表
public class SpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Applied as COMPLEX_UNIT_PX, so it is not scaled by screen density or the user's font size.
     */
    private int mTextSize;

    public SpinnerAdapter(Context context, int iResource, List<String> list, int iTextSizePx) {
        super(context, iResource, list);
        mTextSize = iTextSizePx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The iResource layout must be a single TextView, or this cast fails.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        return view;
    }
}
