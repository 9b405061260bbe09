/*
 * Declares a text view contract: set, read and clear nullable text, set a nullable listener for
 * text changes, and get or set visibility as an int.
 */
package com.cyvenor.ui.login.widget.content;

import androidx.annotation.Nullable;

public interface ContentView {
    /**
     * 设置文本
     */
    void setContentText(@Nullable String s);

    /**
     * 获取文本
     */
    @Nullable
    String getContentText();

    /**
     * 清除内容
     */
    void clear();

    /**
     * 设置内容文本改变时候的回调
     */
    void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener l);

    /**
     * 设置显示状态
     */
    void setVisibility(int visibility);

    /**
     * 获取显示状态
     */
    int getVisibility();
}
