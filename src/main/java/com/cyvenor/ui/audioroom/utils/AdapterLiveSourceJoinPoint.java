/*
 * Around closure that lets the try/catch aspect run the playable-source search. It unpacks the
 * LiveSourceEntity and join point stored at construction and returns
 * AudioSceneLiveUtils.findFirstValidSource, which is null when nothing matches.
 */
package com.cyvenor.ui.audioroom.utils;

import com.rallerel.oversea.live.scene.bean.LiveItemSourceEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdapterLiveSourceJoinPoint extends AroundClosure {
    public AdapterLiveSourceJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        // State order is entity then join point, the same order getAdapterLiveSource packs them
        // in.
        Object[] args = (Object[]) this.state;

        LiveSourceEntity entity = (LiveSourceEntity) args[0];
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        LiveItemSourceEntity result = AudioSceneLiveUtils.findFirstValidSource(entity, thisJoinPoint);
        return result;
    }

}
