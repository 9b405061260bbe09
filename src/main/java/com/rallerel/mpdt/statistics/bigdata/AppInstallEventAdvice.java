/*
 * Lets the run body of AppInstallEvent$1 go through JoinPointInvoker: invoke ignores its args and
 * passes state slots 0 and 1 as that instance and the join point.
 */
package com.rallerel.mpdt.statistics.bigdata;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AppInstallEventAdvice extends JoinPointInvoker {
    public AppInstallEventAdvice(Object[] args) {
        super(args);
    }

    @Override // aspect.JoinPointInvoker
    public Object invoke(Object[] args) {
        AppInstallEvent$1.runAroundBody((AppInstallEvent$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
