// 替代件（stand-in）：外部路径选择库的 StorageBean，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.entity;

/**
 * 一个存储根目录，及其是否为当前所在的存储。
 */
public class StorageBean {
    private final String mRootPath;
    private final boolean mSelected;

    public StorageBean(String rootPath, boolean selected) {
        mRootPath = rootPath;
        mSelected = selected;
    }

    public String getRootPath() {
        return mRootPath;
    }

    public boolean getSelected() {
        return mSelected;
    }
}
