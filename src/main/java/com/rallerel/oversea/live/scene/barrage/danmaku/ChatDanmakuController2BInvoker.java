/*
 * Adapts a stored argument array to a typed static call of
 * ChatDanmakuController$2.addLayoutChangeListener$original, in slot order receiver,
 * BarrageViewHolder, boolean flag, JoinPoint.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

/**
 * 切面闭包：调用原方法体
 */
public class ChatDanmakuController2BInvoker extends aspect.JoinPointInvoker {
    public ChatDanmakuController2BInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The slots come from the constructor's array and must be in that fixed order; null is
        // returned because the call yields nothing.
        com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2.addLayoutChangeListener$original(
                (com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2) this.args[0],
                (model.BarrageViewHolder) this.args[1],
                aspect.ArgConverter.toBoolean(this.args[2]),
                (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
