/*
 * Lets the try-catch aspect call AudioLiveHostPresenter.doUploadRecord with the presenter held at
 * slot 0 and the join point at slot 1; run's arguments go unused.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostPresenterUploadRecordClosure extends AroundClosure {
    public HostPresenterUploadRecordClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter.doUploadRecord((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
