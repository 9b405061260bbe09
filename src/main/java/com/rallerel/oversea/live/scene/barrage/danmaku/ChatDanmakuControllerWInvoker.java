/*
 * Adapts a stored array to a static call of ChatDanmakuController.applySpeedFactor$original: slot
 * 0 is the controller, slot 1 an int unboxed through ArgConverter.toInt, and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuControllerWInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuControllerWInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.applySpeedFactor$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController) this.args[0],
                aspect.ArgConverter.toInt(this.args[1]),
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
