package common.app.module.play.barrage.special.helper;

import com.cyvenor.json.JsonVoid;
import com.rallerel.oversea.play.barrage.ui.special.SuperStarDanmakuPraiseCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SuperStarDanmakuPraiseCallback.success}: runs its body,
 * {@code successBody}, with the state the woven method packs, in order: the
 * SuperStarDanmakuPraiseCallback, jsonVoid, the join point.
 */
public class PraiseSuccessClosure extends AroundClosure {
    public PraiseSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SuperStarDanmakuPraiseCallback.successBody((SuperStarDanmakuPraiseCallback) st[0], (JsonVoid) st[1], (JoinPoint) st[2]);
        return null;
    }
}
