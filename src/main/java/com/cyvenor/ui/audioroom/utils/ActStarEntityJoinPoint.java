/*
 * Around closure that lets the try/catch aspect run the owner-star lookup for a StarListEntity. It
 * reads the entity and join point back and calls AudioSceneLiveUtils.findActStarFromEntity.
 */
package com.cyvenor.ui.audioroom.utils;

import com.rallerel.oversea.live.scene.bean.StarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActStarEntityJoinPoint extends AroundClosure {
    public ActStarEntityJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        // The values come from the array given to the constructor, and the run parameter is not
        // read. Index 0 is the entity and index 1 is the join point.
        Object[] args = (Object[]) this.state;

        StarListEntity entity = (StarListEntity) args[0];
        JoinPoint thisJoinPoint = (JoinPoint) args[1];

        StarListEntity.StarEntity result = AudioSceneLiveUtils.findActStarFromEntity(entity, thisJoinPoint);
        return result;
    }

}
