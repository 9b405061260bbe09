/*
 * AspectJ around closure for InnerOnSessionChangedListener.sessionChangedBody: state holds the
 * listener, a UserInfo and the JoinPoint, cast in that order; run returns null and does not read
 * its args.
 */
package com.cyvenor.ui.audioroom.main;

import com.rallerel.imgo.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneSessionChangedClosure extends AroundClosure {
    public AudioSceneSessionChangedClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.InnerOnSessionChangedListener.sessionChangedBody((AudioSceneLiveFragment.InnerOnSessionChangedListener) this.state[0], (UserInfo) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
