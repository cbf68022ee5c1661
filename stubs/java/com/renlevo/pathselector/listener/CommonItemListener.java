// 替代件（stand-in）：外部路径选择库的 CommonItemListener，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.listener;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevo.pathselector.entity.FontBean;

/**
 * “更多”弹出菜单的一个条目（MorePopupAdapter 用）。
 */
public interface CommonItemListener {
    FontBean getFontBean();

    //返回 true 表示条目自行设置样式
    boolean setViewStyle(RelativeLayout container, ImageView imageView, TextView textView);
}
