/*
 * Adapts a stored two-slot array, manager then JoinPoint, to a static call of
 * LiveRoomSettingsManager.saveUsersBody$original, and returns null.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class LiveRoomSettingsCInvoker extends aspect.JoinPointInvoker {
    public LiveRoomSettingsCInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager.saveUsersBody$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager) this.args[0],
                (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
