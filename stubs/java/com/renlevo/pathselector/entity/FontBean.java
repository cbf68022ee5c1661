// 替代件（stand-in）：外部路径选择库的 FontBean，此处没有任何仓库提供该库，仅写出本项目代码用到的成员。
package com.renlevo.pathselector.entity;

/**
 * 一段文字的内容、字号（sp）、颜色，以及可选的左侧图标。
 */
public class FontBean {
    private final String mText;
    private final int mSize;
    private final int mColor;
    private Integer mLeftIcoResId;

    public FontBean(String text, int size, int color) {
        mText = text;
        mSize = size;
        mColor = color;
    }

    public String getText() {
        return mText;
    }

    public int getSize() {
        return mSize;
    }

    public int getColor() {
        return mColor;
    }

    public Integer getLeftIcoResId() {
        return mLeftIcoResId;
    }
}
