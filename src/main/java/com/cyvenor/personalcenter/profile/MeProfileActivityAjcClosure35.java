package com.cyvenor.personalcenter.profile;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure35 extends AroundClosure {
    public MeProfileActivityAjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Three slots: the activity, the Bundle argument, then the JoinPoint. A null Bundle passes
        // the cast unchanged. Run returns null.
        MeProfileActivity.aroundBody34((MeProfileActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
