/*
 * Adapts a stored array of manager, String and JoinPoint to a static call of
 * LiveRoomSettingsManager.addUuidJoinPoint$addUuidBody; anything it throws propagates through
 * invoke's throws Throwable.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class LiveRoomSettingsCStrInvoker extends aspect.JoinPointInvoker {
    public LiveRoomSettingsCStrInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager.addUuidJoinPoint$addUuidBody(
                (com.rallerel.oversea.live.scene.barrage.danmaku.LiveRoomSettingsManager) this.args[0],
                (java.lang.String) this.args[1],
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
