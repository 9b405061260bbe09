/*
 * Around closure that lets the try/catch aspect run the owner-star search over a raw star list. It
 * reads the list and join point back and calls AudioSceneLiveUtils.findActStarInList.
 */
package com.cyvenor.ui.audioroom.utils;

import com.rallerel.oversea.live.scene.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ActStarListJoinPoint extends AroundClosure {
    public ActStarListJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        // The values are unpacked from the array passed to the constructor, in the order list then
        // join point, and the run parameter is not read.
        Object[] args = (Object[]) this.state;

        List entities = (List) args[0];
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        StarListEntity.StarEntity result = AudioSceneLiveUtils.findActStarInList(entities, thisJoinPoint);
        return result;
    }

}
