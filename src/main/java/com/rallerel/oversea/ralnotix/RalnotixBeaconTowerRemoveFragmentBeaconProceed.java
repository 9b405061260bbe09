package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBeaconTower.removeFragmentBeacon with the converted element 0 and the join point.
 */
public class RalnotixBeaconTowerRemoveFragmentBeaconProceed extends AroundClosure {

    public RalnotixBeaconTowerRemoveFragmentBeaconProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Element 0 goes through b80.e_2.l rather than a cast; element 1 must be the JoinPoint.
        RalnotixBeaconTower.removeFragmentBeacon(b80.e_2.l(state[0]), (JoinPoint) state[1]);
        return null;
    }


}
