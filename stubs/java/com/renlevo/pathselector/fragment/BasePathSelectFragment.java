// 替代件（stand-in）：外部路径选择库的 BasePathSelectFragment，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * 选择器界面的基类（替代件只有一种界面：PathSelectFragment）。
 */
public abstract class BasePathSelectFragment extends DialogFragment {
}
