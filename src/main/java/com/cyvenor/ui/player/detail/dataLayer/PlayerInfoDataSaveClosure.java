/*
 * Resumes a deferred save call: run unpacks an eleven-slot state array (the receiver in slot 0,
 * nine mixed String and converted values in slots 1 to 9, and the JoinPoint in slot 10) and calls
 * saveAroundBody. A state array filled in any other order fails with ClassCastException.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerInfoDataSaveClosure extends AroundClosure {



    public PlayerInfoDataSaveClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData.saveAroundBody((PlayerInfoData) state[0], (String) state[1], (String) state[2], Conversions.a(state[3]), (String) state[4], (String) state[5], Conversions.a(state[6]), Conversions.a(state[7]), Conversions.a(state[8]), Conversions.a(state[9]), (JoinPoint) state[10]);
        return null;
    }
}
