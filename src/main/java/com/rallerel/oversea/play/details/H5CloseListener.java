/*
 * Web close callback that, after the base close handling, also hides the details fragment's first
 * floating layer.
 */
package com.rallerel.oversea.play.details;

import shared.app.module.web.callback.WebCloseListener;

/**
 * @Description H5关闭
 */
public class H5CloseListener extends WebCloseListener {

    private final DetailsFragment fragment;

    public H5CloseListener(DetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCloseH5() {
        // Base handling runs before the float is hidden.
        super.onCloseH5();
        // 关闭浮层
        fragment.hideFirstFloat();
    }
}
