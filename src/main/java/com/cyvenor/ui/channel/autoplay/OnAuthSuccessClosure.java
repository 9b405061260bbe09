package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$18.onAuthSuccess}: runs its body,
 * {@code onAuthSuccessBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$18, entity, requestInfo, the join point.
 */
public class OnAuthSuccessClosure extends AroundClosure {
    public OnAuthSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$18.onAuthSuccessBody((AutoPlayModuleView$18) st[0], (PlayerSourceEntity) st[1], (PlayerSourceInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}
