/*
 * Passes the manager, a SkuDetail, a ResultCallback and the AspectJ JoinPoint from state slots 0
 * to 3 to GooglePayManager.handleSkuDetails. It then returns null, and the slot order must match
 * the casts.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import product.SkuDetail;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ProductQueryInvoker extends AdviceBase {
    public ProductQueryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        GooglePayManager.handleSkuDetails(
                (GooglePayManager) getArg[0],
                (SkuDetail) getArg[1],
                (ResultCallback) getArg[2],
                (JoinPoint) getArg[3]);
        return null;
    }
}
