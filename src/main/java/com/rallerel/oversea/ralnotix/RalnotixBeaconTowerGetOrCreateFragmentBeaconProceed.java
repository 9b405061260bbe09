package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBeaconTower.getOrCreateFragmentBeacon and returns its result.
 */
public class RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed extends b80.a_2 {

    public RalnotixBeaconTowerGetOrCreateFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 goes through b80.e_2.l rather than a cast; element 1 must be the JoinPoint.
        return RalnotixBeaconTower.getOrCreateFragmentBeacon(b80.e_2.l(a[0]), (JoinPoint) a[1]);
    }


}
