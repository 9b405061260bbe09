/*
 * Calls NBVipAndMelraFenHelper.showDownloadDialogAdvice with the constructor's helper, two
 * Strings, Activity and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipMelraFenPCall extends JoinPointInvoker {
    public VipMelraFenPCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        NBVipAndMelraFenHelper.showDownloadDialogAdvice((NBVipAndMelraFenHelper) this.args[0], (String) this.args[1], (String) this.args[2], (Activity) this.args[3], (JoinPoint) this.args[4]);
        return null;
    }
}
