package com.rallerel.oversea.play.velvivex.module.interactive;

/**
 * h5 模式回调
 */
public interface H5ModeListener {

    /**
     * h5模式更改
     */
    void changeMode(int mode);
}
