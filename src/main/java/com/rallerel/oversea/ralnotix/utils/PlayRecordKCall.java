/*
 * Calls RalnotixPlayRecordHelper.showGuideToast with the constructor's helper instance, Activity
 * and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayRecordKCall extends JoinPointInvoker {
    public PlayRecordKCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        RalnotixPlayRecordHelper.showGuideToast((RalnotixPlayRecordHelper) this.args[0], (Activity) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
