package app.common.module.live.scene.barrage.danmaku;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChatDanmakuController$1.updateTimer}: runs its body, {@code
 * applyUpdateTimer}, with the state the woven method packs, in order: the callback, timer, the
 * join point.
 */
public class UpdateTimerClosure extends JoinPointInvoker {
    public UpdateTimerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChatDanmakuController$1.applyUpdateTimer((ChatDanmakuController$1) st[0], (DanmakuTimer) st[1], (JoinPoint) st[2]);
        return null;
    }
}
