/*
 * Closure that replays a dialog-fragment show call on an activity when the aspect proceeds.
 */
package com.cyvenor.share;

import androidx.fragment.app.FragmentManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 织入的环绕闭包，转发到 MGShareActivity 的原方法体
 */
public class ShareFragmentProxy extends AroundClosure {
    public ShareFragmentProxy(Object[] state) {
        super(state);
    }

    /**
     * State slots are activity, fragment manager, string and join point; args is unused and null
     * is returned.
     */
    @Override
    public Object run(Object[] args) {
        MGShareActivity.showDialogFragment_aroundBody6((MGShareActivity) state[0], (FragmentManager) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
