package com.cyvenor.reporter;

import android.util.ArrayMap;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LobStringUtil.arrayMapToString}: runs its body,
 * {@code serializeArrayMap}, with the state the woven method packs, in order: arrayMap, the join
 * point.
 */
public class ArrayMapToStringClosure extends AroundClosure {
    public ArrayMapToStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return LobStringUtil.serializeArrayMap((ArrayMap) st[0], (JoinPoint) st[1]);
    }
}
