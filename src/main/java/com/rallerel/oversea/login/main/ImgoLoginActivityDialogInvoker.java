/*
 * Replays a captured call to ImgoLoginActivity.showVerifyDialog, casting state slots 0 to 2 to the
 * activity, the VerifyRecord and the AspectJ JoinPoint; the slot order must match those
 * parameters.
 */
package com.rallerel.oversea.login.main;

import app.login.verify.VerifyRecord;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginActivityDialogInvoker extends JoinPointInvoker {

    public ImgoLoginActivityDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginActivity.showVerifyDialog((ImgoLoginActivity)args$[0],(VerifyRecord)args$[1],(JoinPoint)args$[2]);
        return null;
    }
}
