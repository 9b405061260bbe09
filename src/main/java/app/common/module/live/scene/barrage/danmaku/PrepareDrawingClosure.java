package app.common.module.live.scene.barrage.danmaku;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.live.scene.barrage.danmaku.ChatDanmakuController$2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChatDanmakuController$2.prepareDrawing}: runs its body, {@code
 * applyPrepareDrawing}, with the state the woven method packs, in order: the proxy, danmaku,
 * fromWorkerThread (boxed), the join point.
 */
public class PrepareDrawingClosure extends JoinPointInvoker {
    public PrepareDrawingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChatDanmakuController$2.applyPrepareDrawing((ChatDanmakuController$2) st[0], (BaseDanmaku) st[1], Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
