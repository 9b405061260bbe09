/*
 * Adapts a stored two-slot array, controller then JoinPoint, to a static call of
 * ChatDanmakuController.loadSettings$original.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuControllerOInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuControllerOInvoker(Object[] args) {
        super(args);
    }

    /**
     * Nothing is caught here, so anything the forwarded call throws propagates through the throws
     * Throwable clause.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.loadSettings$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController) this.args[0],
                (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
