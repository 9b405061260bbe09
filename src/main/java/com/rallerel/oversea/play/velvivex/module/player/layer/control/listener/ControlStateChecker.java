package com.rallerel.oversea.play.velvivex.module.player.layer.control.listener;

/**
 * 控制状态检查
 */
public interface ControlStateChecker {
    /**
     * 是否锁屏中
     */
    boolean isLocked();
}
