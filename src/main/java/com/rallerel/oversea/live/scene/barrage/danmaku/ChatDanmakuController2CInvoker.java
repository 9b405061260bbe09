/*
 * Adapts a stored argument array to a typed static call of
 * ChatDanmakuController$2.removeLayoutChangeListener$original, with the slots receiver,
 * BarrageViewHolder and JoinPoint in that order.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuController2CInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuController2CInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2.removeLayoutChangeListener$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2) this.args[0],
                (model.BarrageViewHolder) this.args[1],
                (org.aspectj.lang.JoinPoint) this.args[2]);
        // Always null, since the forwarded call returns nothing.
        return null;
    }
}
