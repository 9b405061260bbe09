/*
 * When run is called, passes the stored AppInstallEvent$1 and JoinPoint to
 * AppInstallEvent$1.runAroundBody and returns null.
 */
package com.rallerel.mpdt.statistics.bigdata;

import aspect.AdviceBase;

public class AppInstallEventInvoker extends AdviceBase
{
    public AppInstallEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only the constructor's array is read; the run parameter is unused.
        Object[] acj = this.args;
        AppInstallEvent$1.runAroundBody((AppInstallEvent$1)acj[0], (org.aspectj.lang.JoinPoint)acj[1]);
        return null;
    }
}
