/*
 * Runs VideoClipChooseFragment$4.onListLoadedBody with the receiver, a raw List and two booleans
 * from state slots 0 to 3, plus the join point in slot 4.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseListInvoker extends JoinPointInvoker {

    public ClipChooseListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The booleans come from slots 2 and 3 in that order. The body's exceptions pass out of
        // run.
        VideoClipChooseFragment$4.onListLoadedBody((VideoClipChooseFragment$4) state[0], (List) state[1], ArgConverter.unboxBoolean(state[2]), ArgConverter.unboxBoolean(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
