/*
 * Adapts a stored two-slot array, manager then JoinPoint, to a static call of
 * LiveRoomSettingsManager.getUuidsBody$original, and returns its result directly as invoke's
 * result.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class LiveRoomSettingsSInvoker extends aspect.JoinPointInvoker {
    public LiveRoomSettingsSInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager.getUuidsBody$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager) this.args[0],
                (org.aspectj.lang.JoinPoint) this.args[1]);
    }
}
