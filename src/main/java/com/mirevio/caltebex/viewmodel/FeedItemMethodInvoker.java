/*
 * Runs SVViewModel.feedItemAroundBody from saved join-point arguments: invoke ignores its own args
 * and casts state slots 0 to 5, in that order, to the body's parameter types.
 */
package com.mirevio.caltebex.viewmodel;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.mirevio.caltebex.dto.FeedDto;

import org.aspectj.lang.JoinPoint;

public class FeedItemMethodInvoker extends JoinPointInvoker {
    public FeedItemMethodInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        SVViewModel.feedItemAroundBody((SVViewModel) state[0], (FeedDto.FeedItem) state[1], ArgConverter.toBoolean(state[2]),
                ArgConverter.toInt(state[3]), (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
