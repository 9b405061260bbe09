package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioFreeStreamUtil$2.onSuccess}: runs its body,
 * {@code dispatchSuccess}, with the state the woven method packs, in order: the
 * AudioFreeStreamUtil$2, url, descUrl, icon, the join point.
 */
public class PlayUrlSuccessClosure extends AroundClosure {
    public PlayUrlSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioFreeStreamUtil$2.dispatchSuccess((AudioFreeStreamUtil$2) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
