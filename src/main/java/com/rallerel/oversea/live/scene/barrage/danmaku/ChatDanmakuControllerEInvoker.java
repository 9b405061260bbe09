/*
 * Adapts a stored argument array to a static call of ChatDanmakuController.addEntity$original:
 * slot 0 is the controller, slot 1 a LiveChatDataEntity and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuControllerEInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuControllerEInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // A slot holding the wrong type throws ClassCastException here.
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController.addEntity$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController) this.args[0],
                (com.rallerel.oversea.live.scene.bean.LiveChatDataEntity) this.args[1],
                (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
