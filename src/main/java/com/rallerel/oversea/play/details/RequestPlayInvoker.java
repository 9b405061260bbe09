package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestPlay}: runs its body,
 * {@code requestPlay_aroundBody104}, with the state the woven method packs, in order: the
 * DetailsFragment, bean, dataType, the join point.
 */
public class RequestPlayInvoker extends AroundClosure {
    public RequestPlayInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestPlay_aroundBody104((DetailsFragment) st[0], (PlayerVideoSubBean) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
