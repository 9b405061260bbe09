/*
 * Runs RalnotixMainFragment.FeedDataMainCallback.onSuccessBody with the callback in state slot 0,
 * a raw List in slot 1, three booleans from slots 2 to 4 and the join point in slot 5.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class FeedDataCallbackListInvoker extends JoinPointInvoker {

    public FeedDataCallbackListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Each boolean is unboxed by ArgConverter in slot order. The body's exceptions propagate.
        RalnotixMainFragment.FeedDataMainCallback.onSuccessBody((RalnotixMainFragment.FeedDataMainCallback) state[0], (List) state[1], ArgConverter.unboxBoolean(state[2]), ArgConverter.unboxBoolean(state[3]), ArgConverter.unboxBoolean(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
