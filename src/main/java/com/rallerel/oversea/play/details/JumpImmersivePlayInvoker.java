package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.jumpImmersivePlay}: runs its body,
 * {@code jumpImmersivePlay_aroundBody120}, with the state the woven method packs, in order: the
 * DetailsFragment, video, module, the join point.
 */
public class JumpImmersivePlayInvoker extends AroundClosure {
    public JumpImmersivePlayInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.jumpImmersivePlay_aroundBody120((DetailsFragment) st[0], (PlayerVideoSubBean) st[1], (CategoryBean) st[2], (JoinPoint) st[3]));
    }
}
