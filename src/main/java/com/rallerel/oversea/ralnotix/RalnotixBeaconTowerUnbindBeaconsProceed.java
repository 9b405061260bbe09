package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBeaconTower.unbindBeacons with the activity and join point.
 */
public class RalnotixBeaconTowerUnbindBeaconsProceed extends AroundClosure {

    public RalnotixBeaconTowerUnbindBeaconsProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 must be the RalnotixActivity and element 1 the JoinPoint, or the cast fails.
        RalnotixBeaconTower.unbindBeacons((RalnotixActivity) state[0], (JoinPoint) state[1]);
        return null;
    }


}
