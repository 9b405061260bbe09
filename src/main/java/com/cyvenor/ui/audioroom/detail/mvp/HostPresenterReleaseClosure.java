/*
 * Lets the try-catch aspect call AudioLiveHostPresenter.doRelease with the presenter at slot 0 and
 * join point at slot 1.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostPresenterReleaseClosure extends AroundClosure {
    public HostPresenterReleaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveHostPresenter.doRelease((AudioLiveHostPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
