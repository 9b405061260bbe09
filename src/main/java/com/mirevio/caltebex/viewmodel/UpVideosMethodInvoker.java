/*
 * Runs SVViewModel$5.upVideosAroundBody from saved join-point arguments, casting state slots 0 to
 * 2 in order; invoke ignores its own args and always returns null.
 */
package com.mirevio.caltebex.viewmodel;

import aop.JoinPointInvoker;

import com.mirevio.caltebex.dto.UpVideosResp;

import org.aspectj.lang.JoinPoint;

public class UpVideosMethodInvoker extends JoinPointInvoker {
    public UpVideosMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SVViewModel$5.upVideosAroundBody((SVViewModel$5) state[0], (UpVideosResp) state[1], (JoinPoint) state[2]);
        return null;
    }
}
