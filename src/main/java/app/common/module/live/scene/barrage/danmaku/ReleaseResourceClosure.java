package app.common.module.live.scene.barrage.danmaku;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ChatDanmakuController$2.releaseResource}: runs its body, {@code
 * applyReleaseResource}, with the state the woven method packs, in order: the proxy, danmaku, the
 * join point.
 */
public class ReleaseResourceClosure extends JoinPointInvoker {
    public ReleaseResourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChatDanmakuController$2.applyReleaseResource((ChatDanmakuController$2) st[0], (BaseDanmaku) st[1], (JoinPoint) st[2]);
        return null;
    }
}
