package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.cling.cast.widget.AbsCastView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onDLNAViewCreated}: runs its body,
 * {@code onDLNAViewCreated_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, view, the join point.
 */
public class CastOnDLNAViewCreatedClosure extends AroundClosure {
    public CastOnDLNAViewCreatedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onDLNAViewCreated_aroundBody((PlayerLayer$2) st[0], (AbsCastView) st[1], (JoinPoint) st[2]);
        return null;
    }
}
