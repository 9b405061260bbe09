package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.bean.SourceErrorEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AutoPlayModuleView$18.onRequestAuthError}: runs its body,
 * {@code onRequestAuthErrorBody}, with the state the woven method packs, in order: the
 * AutoPlayModuleView$18, authErrorEntity, the join point.
 */
public class OnRequestAuthErrorClosure extends AroundClosure {
    public OnRequestAuthErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AutoPlayModuleView$18.onRequestAuthErrorBody((AutoPlayModuleView$18) st[0], (SourceErrorEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
