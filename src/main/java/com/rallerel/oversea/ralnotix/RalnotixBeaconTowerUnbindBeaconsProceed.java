package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBeaconTower.unbindBeacons with the activity and join point.
 */
public class RalnotixBeaconTowerUnbindBeaconsProceed extends b80.a_2 {

    public RalnotixBeaconTowerUnbindBeaconsProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixBeaconTower.unbindBeacons((RalnotixActivity) a[0], (JoinPoint) a[1]);
        return null;
    }


}
