// 替代件（stand-in）：外部路径选择库的 FileItemListener，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.listener;

import android.view.View;

import com.renlevo.pathselector.entity.FileBean;
import com.renlevo.pathselector.fragment.BasePathSelectFragment;

/**
 * 选中文件后的回调：currentPath 为文件所在文件夹；返回 true 时关闭选择器。
 */
public interface FileItemListener {
    boolean onClick(View view, FileBean fileBean, String currentPath, BasePathSelectFragment pathSelectFragment);
}
