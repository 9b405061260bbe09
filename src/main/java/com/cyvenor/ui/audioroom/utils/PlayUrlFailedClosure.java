package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioFreeStreamUtil$2.onFailed}: runs its body,
 * {@code dispatchFailure}, with the state the woven method packs, in order: the
 * AudioFreeStreamUtil$2, status, msg, the join point.
 */
public class PlayUrlFailedClosure extends AroundClosure {
    public PlayUrlFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioFreeStreamUtil$2.dispatchFailure((AudioFreeStreamUtil$2) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
