package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBeaconTower.getOrCreateFragmentBeacon and returns its result.
 */
public class RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 goes through b80.e_2.l rather than a cast; element 1 must be the JoinPoint.
        return RalnotixBeaconTower.getOrCreateFragmentBeacon(b80.e_2.l(state[0]), (JoinPoint) state[1]);
    }


}
