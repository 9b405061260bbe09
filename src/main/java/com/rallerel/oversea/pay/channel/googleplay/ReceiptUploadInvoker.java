/*
 * Passes the manager, a string, an HttpCallBack and the AspectJ JoinPoint from state slots 0 to 3
 * to GooglePayManager.checkSavedReceipt, then returns null to the caller.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.cyvenor.task.http.HttpCallBack;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ReceiptUploadInvoker extends AdviceBase {
    public ReceiptUploadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        GooglePayManager.checkSavedReceipt(
        		(GooglePayManager) getArg[0]
        		, (String) getArg[1]
        		, (HttpCallBack) getArg[2]
				, (JoinPoint) getArg[3]);
        return null;
    }
}
