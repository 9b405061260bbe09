/*
 * Calls NBVipAndMelraFenHelper.gotoMiniProgramAdvice with the constructor's array: helper,
 * MiniProgramType, two Strings, AwayAppType and JoinPoint; a slot of the wrong type throws
 * ClassCastException.
 */
package com.rallerel.oversea.ralnotix.utils;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipMelraFenCall extends JoinPointInvoker {
    public VipMelraFenCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBVipAndMelraFenHelper.gotoMiniProgramAdvice((NBVipAndMelraFenHelper) this.args[0], (AdsListener.MiniProgramType) this.args[1], (String) this.args[2], (String) this.args[3], (AwayAppType) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
