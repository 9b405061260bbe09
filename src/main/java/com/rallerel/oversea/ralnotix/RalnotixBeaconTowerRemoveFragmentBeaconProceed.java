package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBeaconTower.removeFragmentBeacon with the converted element 0 and the join point.
 */
public class RalnotixBeaconTowerRemoveFragmentBeaconProceed extends b80.a_2 {

    public RalnotixBeaconTowerRemoveFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Element 0 goes through b80.e_2.l rather than a cast; element 1 must be the JoinPoint.
        RalnotixBeaconTower.removeFragmentBeacon(b80.e_2.l(a[0]), (JoinPoint) a[1]);
        return null;
    }


}
