/*
 * AspectJ around closure for sendCommentBody: state holds the fragment, a String, one value
 * through Conversions.a, one through Conversions.h, and the JoinPoint; run passes these five and
 * returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneSendCommentClosure extends AroundClosure {
    public AudioSceneSendCommentClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.sendCommentBody((AudioSceneLiveFragment) this.state[0], (String) this.state[1], Conversions.a(this.state[2]), Conversions.h(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
