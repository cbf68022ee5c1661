// 替代件（stand-in）：外部路径选择库的构建器 PathSelector。此处没有任何仓库提供该库，
// 仅写出本项目代码（LoginActivity 与 adapter/ 中的两个适配器）用到的成员，做一个能用的小型文件选择器。
package com.renlevo.pathselector;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.renlevo.pathselector.entity.FontBean;
import com.renlevo.pathselector.fragment.impl.PathSelectFragment;
import com.renlevo.pathselector.listener.FileItemListener;

public class PathSelector {
    private final Activity mActivity;
    //以下设置供选择器界面读取
    public int mRequestCode;
    public int mSortType;   //0 按名称，其它按修改时间（新的在前）；文件夹总在前面
    public String mRootPath;
    public String[] mShowFileTypes = {};    //显示的文件扩展名，空为全部
    public String[] mSelectFileTypes = {};  //可选的文件扩展名，空为全部
    public boolean mRadio;  //单选（替代件只做单选：点中文件即交给 FileItemListener）
    public FontBean mTitlebarMainTitle;
    public int mTitlebarBG;
    public FileItemListener mFileItemListener;

    private PathSelector(Activity activity) {
        mActivity = activity;
    }

    //frameLayoutId：放置选择器的容器；替代件总以全屏对话框显示
    public static PathSelector build(Activity activity, int frameLayoutId) {
        return new PathSelector(activity);
    }

    public PathSelector setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PathSelector setSortType(int sortType) {
        mSortType = sortType;
        return this;
    }

    public PathSelector setRootPath(String rootPath) {
        mRootPath = rootPath;
        return this;
    }

    public PathSelector setShowFileTypes(String... types) {
        mShowFileTypes = types;
        return this;
    }

    public PathSelector setSelectFileTypes(String... types) {
        mSelectFileTypes = types;
        return this;
    }

    public PathSelector setRadio() {
        mRadio = true;
        return this;
    }

    public PathSelector setTitlebarMainTitle(FontBean fontBean) {
        mTitlebarMainTitle = fontBean;
        return this;
    }

    public PathSelector setTitlebarBG(int color) {
        mTitlebarBG = color;
        return this;
    }

    public PathSelector setFileItemListener(FileItemListener listener) {
        mFileItemListener = listener;
        return this;
    }

    public PathSelectFragment show() {
        PathSelectFragment fragment = new PathSelectFragment();
        fragment.setSelector(this);
        fragment.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "PathSelectFragment");
        return fragment;
    }
}
