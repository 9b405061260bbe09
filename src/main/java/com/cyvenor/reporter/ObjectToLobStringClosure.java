package com.cyvenor.reporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LobStringUtil.objectToLobString}: runs its body,
 * {@code reflectToLobString}, with the state the woven method packs, in order: object, the join
 * point.
 */
public class ObjectToLobStringClosure extends AroundClosure {
    public ObjectToLobStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LobStringUtil.reflectToLobString(st[0], (JoinPoint) st[1]);
    }
}
