/*
 * AspectJ around closure for commentBody: state is the AudioSceneLiveFragment, one value passed
 * through Conversions.h, two Strings and the JoinPoint last; run forwards all five and returns
 * null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioSceneCommentClosure extends AroundClosure {
    public AudioSceneCommentClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.commentBody((AudioSceneLiveFragment) this.state[0], Conversions.h(this.state[1]), (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
