package app.common.module.live.scene.barrage.danmaku;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$1;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChatDanmakuController$1.danmakuShown}: runs its body, {@code
 * applyDanmakuShown}, with the state the woven method packs, in order: the callback, danmaku, the
 * join point.
 */
public class DanmakuShownClosure extends JoinPointInvoker {
    public DanmakuShownClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChatDanmakuController$1.applyDanmakuShown((ChatDanmakuController$1) st[0], (BaseDanmaku) st[1], (JoinPoint) st[2]);
        return null;
    }
}
