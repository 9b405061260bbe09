package com.rallerel.oversea.play.barrage.ui.special;

import com.cyvenor.json.JsonVoid;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SuperStarDanmakuView$3.success}: runs its body, {@code onSuccessBody},
 * with the state the woven method packs, in order: the SuperStarDanmakuView$3, param, the join
 * point.
 */
public class GridOffsetInvocation extends AroundClosure {
    public GridOffsetInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SuperStarDanmakuView$3.onSuccessBody((SuperStarDanmakuView$3) st[0], (JsonVoid) st[1], (JoinPoint) st[2]);
        return null;
    }
}
