package com.cyvenor.reporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LobStringUtil.objectToArrayMap}: runs its body,
 * {@code reflectToArrayMap}, with the state the woven method packs, in order: object, the join
 * point.
 */
public class ObjectToArrayMapClosure extends AroundClosure {
    public ObjectToArrayMapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LobStringUtil.reflectToArrayMap(st[0], (JoinPoint) st[1]);
    }
}
