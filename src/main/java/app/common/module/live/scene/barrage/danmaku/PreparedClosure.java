package app.common.module.live.scene.barrage.danmaku;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChatDanmakuController$1.prepared}: runs its body, {@code
 * applyPrepared}, with the state the woven method packs, in order: the callback, the join point.
 */
public class PreparedClosure extends JoinPointInvoker {
    public PreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChatDanmakuController$1.applyPrepared((ChatDanmakuController$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
