package com.cyvenor.widget.dialog;

/**
 * Receives visibility changes; isVisible gives the new state.
 */
public interface SlideListener {

    /**
     * 可见性变化
     * @param isVisible 是否可见
     */
    void onVisibleChanged(boolean isVisible);
}
