package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBeaconTower.removeFragmentBeacon with the converted element 0 and the join point.
 */
public class RalnotixBeaconTowerRemoveFragmentBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerRemoveFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 goes through Conversions.intValue rather than a cast; element 1 must be the JoinPoint.
        RalnotixBeaconTower.removeFragmentBeacon(Conversions.intValue(state[0]), (JoinPoint) state[1]);
        return null;
    }


}
