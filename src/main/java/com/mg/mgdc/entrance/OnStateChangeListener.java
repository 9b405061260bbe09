package com.mg.mgdc.entrance;

/**
 * 状态变更监听器
 */
public interface OnStateChangeListener {
    /**
     * 状态变更
     *
     * @param scene 状态值
     */
    void onStateChanged(int scene);
}
