package com.rallerel.player.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsReceiveToast.onCreateView}: runs its body,
 * {@code onCreateViewImpl}, with the state the woven method packs, in order: the
 * CreditsReceiveToast, inflater, container, savedInstanceState, the join point.
 */
public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return CreditsReceiveToast.onCreateViewImpl((CreditsReceiveToast) st[0], (LayoutInflater) st[1], (ViewGroup) st[2], (Bundle) st[3], (JoinPoint) st[4]);
    }
}
