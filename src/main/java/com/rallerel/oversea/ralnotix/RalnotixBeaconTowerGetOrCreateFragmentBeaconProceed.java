package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBeaconTower.getOrCreateFragmentBeacon and returns its result.
 */
public class RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 goes through Conversions.intValue rather than a cast; element 1 must be the JoinPoint.
        return RalnotixBeaconTower.getOrCreateFragmentBeacon(Conversions.intValue(state[0]), (JoinPoint) state[1]);
    }


}
