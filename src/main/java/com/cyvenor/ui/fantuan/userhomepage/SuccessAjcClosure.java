package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.net.entity.EmptyEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanUserHomepageFragment$14.success}: runs its body,
 * {@code successAroundBody}, with the state the woven method packs, in order: the
 * FantuanUserHomepageFragment$14, emptyEntity, the join point.
 */
public class SuccessAjcClosure extends AroundClosure {
    public SuccessAjcClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanUserHomepageFragment$14.successAroundBody((FantuanUserHomepageFragment$14) st[0], (EmptyEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
