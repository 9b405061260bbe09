package com.cyvenor.ui.login.widget.content;

import androidx.annotation.Nullable;

/**
 * ContentText改变回调
 */
public interface OnContentTextChangedListener {
    /**
     * ContentText改变时回调
     */
    void onContentTextChanged(@Nullable String s);
}
