// 替代件（stand-in）：外部路径选择库的 FileBean，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.entity;

import java.io.File;

/**
 * 选择器列表中的一个文件或文件夹。
 */
public class FileBean {
    private final File mFile;

    public FileBean(File file) {
        mFile = file;
    }

    public String getPath() {
        return mFile.getAbsolutePath();
    }

    public File getFile() {
        return mFile;
    }
}
