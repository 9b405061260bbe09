/*
 * Around closure that lets the try/catch aspect run AudioSceneLiveUtils.hasPlayableSource for the
 * stored entity and join point. The boolean result is boxed for the aspect.
 */
package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HasPlayableSourceJoinPoint extends AroundClosure {
    public HasPlayableSourceJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        LiveSourceEntity entity = (LiveSourceEntity) args[0];
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        // Boxed with Conversions.booleanObject because run returns Object; isVaildLiveSource
        // unboxes it again.
        return Conversions.booleanObject(AudioSceneLiveUtils.hasPlayableSource(entity, thisJoinPoint));
    }

}
