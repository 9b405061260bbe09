/*
 * Resumes a deferred string call: run takes the receiver from slot 0, three Strings from slots 1
 * to 3, slot 4 through Conversions.a and the JoinPoint from slot 5, then calls stringAroundBody
 * and returns null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayerInfoDataStringClosure extends AroundClosure {



    public PlayerInfoDataStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData.stringAroundBody((PlayerInfoData) state[0], (String) state[1], (String) state[2], (String) state[3], Conversions.a(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
