/*
 * Defers getCachedRalnotixBeacon through an AspectJ around closure whose state holds only the join
 * point, since the static method takes no other input.
 */
package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBeaconTower.getCachedRalnotixBeacon and returns its result.
 */
public class RalnotixBeaconTowerGetCachedRalnotixBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerGetCachedRalnotixBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return RalnotixBeaconTower.getCachedRalnotixBeacon((JoinPoint) state[0]);
    }


}
