/*
 * Adapts a stored two-slot array, manager then JoinPoint, to a static call of
 * LiveRoomSettingsManager.getUsersSizeBody$original, passing its result through ArgConverter.box
 * so invoke can return an Object.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class LiveRoomSettingsPInvoker extends aspect.JoinPointInvoker {
    public LiveRoomSettingsPInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return aspect.ArgConverter.box(com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager.getUsersSizeBody$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager) this.args[0],
                (org.aspectj.lang.JoinPoint) this.args[1]));
    }
}
