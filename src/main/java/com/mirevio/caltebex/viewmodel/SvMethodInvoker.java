/*
 * Runs SVViewModel.listAroundBody from saved join-point arguments, casting state slots 0 to 3 to
 * the view model, list, int and JoinPoint; invoke ignores its own args.
 */
package com.mirevio.caltebex.viewmodel;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SvMethodInvoker extends JoinPointInvoker {
    public SvMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SVViewModel.listAroundBody((SVViewModel) state[0], (List) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
