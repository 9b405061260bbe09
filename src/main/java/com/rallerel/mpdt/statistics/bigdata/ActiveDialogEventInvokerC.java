/*
 * Forwards the stored arguments (an ActiveDialogEvent, a String and a JoinPoint) to
 * ActiveDialogEvent.clickAroundBody when run is called.
 */
package com.rallerel.mpdt.statistics.bigdata;

import aspect.AdviceBase;

public class ActiveDialogEventInvokerC extends AdviceBase
{
    public ActiveDialogEventInvokerC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The parameter is ignored; the constructor's array supplies every value, so a bad cast
        // throws here.
        Object[] acj = this.args;
        ActiveDialogEvent.clickAroundBody((ActiveDialogEvent)acj[0], (java.lang.String)acj[1], (org.aspectj.lang.JoinPoint)acj[2]);
        return null;
    }
}
