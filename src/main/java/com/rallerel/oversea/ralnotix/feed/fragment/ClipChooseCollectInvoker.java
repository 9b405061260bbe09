/*
 * Hands VideoClipChooseFragment$2.onCollectCheckSuccessBody its receiver, a CollectCheckNewEntity,
 * a flag and the join point, read from state slots 0 to 3, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.CollectCheckNewEntity;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseCollectInvoker extends JoinPointInvoker {

    public ClipChooseCollectInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 goes through ArgConverter.unboxBoolean before the call.
        VideoClipChooseFragment$2.onCollectCheckSuccessBody((VideoClipChooseFragment$2) state[0], (CollectCheckNewEntity) state[1], ArgConverter.unboxBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
