package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBeaconTower.bindActivityBeacon with the activity and join point passed to the
 * constructor.
 */
public class RalnotixBeaconTowerBindActivityBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerBindActivityBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixBeaconTower.bindActivityBeacon((RalnotixActivity) state[0], (JoinPoint) state[1]);
        return null;
    }


}
