/*
 * Adapts a stored array of InnerHandler, android.os.Message and JoinPoint to a static call of
 * ChatDanmakuController.InnerHandler.handleMessageImpl$original, and returns null because that
 * call yields no value.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class InnerHandlerBInvoker extends aspect.JoinPointInvoker {
    public InnerHandlerBInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.InnerHandler.handleMessageImpl$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.InnerHandler) this.args[0],
                (android.os.Message) this.args[1],
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
