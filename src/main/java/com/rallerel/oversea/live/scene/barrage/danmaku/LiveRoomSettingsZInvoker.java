/*
 * Adapts a stored array to a static call of LiveRoomSettingsManager.removeUuidBody$original: slot
 * 0 is the manager, slot 1 an int unboxed by ArgConverter.toInt, and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class LiveRoomSettingsZInvoker extends aspect.JoinPointInvoker {
    public LiveRoomSettingsZInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager.removeUuidBody$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager) this.args[0],
                aspect.ArgConverter.toInt(this.args[1]),
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
