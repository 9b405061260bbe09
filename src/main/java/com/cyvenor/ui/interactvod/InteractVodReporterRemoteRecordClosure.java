package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code InteractVodReporter.saveRemotePlayRecord}: runs its body,
 * {@code saveRemotePlayRecordBody}, with the state the woven method packs, in order: the
 * InteractVodReporter, the join point.
 */
public class InteractVodReporterRemoteRecordClosure extends AroundClosure {
    public InteractVodReporterRemoteRecordClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        InteractVodReporter.saveRemotePlayRecordBody((InteractVodReporter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
