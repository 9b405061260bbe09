/*
 * Adapts a stored two-slot array, controller then JoinPoint, to a static call of
 * ChatDanmakuController.applyDanmakuConfig$original, and returns null because that call has no
 * result.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuControllerKInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuControllerKInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.applyDanmakuConfig$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController) this.args[0],
                (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
