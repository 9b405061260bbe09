/*
 * Adapts a stored array of controller, Context and JoinPoint to a static call of
 * ChatDanmakuController.setupForOrientation$original; anything it throws is not caught and
 * propagates through invoke's throws Throwable.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuControllerPInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuControllerPInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.setupForOrientation$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController) this.args[0],
                (android.content.Context) this.args[1],
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
