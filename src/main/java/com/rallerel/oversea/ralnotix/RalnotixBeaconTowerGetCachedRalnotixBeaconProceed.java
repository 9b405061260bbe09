package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBeaconTower.getCachedRalnotixBeacon and returns its result.
 */
public class RalnotixBeaconTowerGetCachedRalnotixBeaconProceed extends b80.a_2 {

    public RalnotixBeaconTowerGetCachedRalnotixBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Only one element is read here, and it must be the JoinPoint.
        return RalnotixBeaconTower.getCachedRalnotixBeacon((JoinPoint) a[0]);
    }


}
