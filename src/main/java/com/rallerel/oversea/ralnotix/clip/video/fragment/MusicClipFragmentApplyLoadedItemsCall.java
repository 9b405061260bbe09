/*
 * Unpacks a five-slot argument array by position and forwards it to the static
 * MusicClipFragment.applyLoadedItems, so advice can resume the call through JoinPointInvoker.run.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.applyLoadedItems for the woven advice.
public class MusicClipFragmentApplyLoadedItemsCall extends JoinPointInvoker {

    public MusicClipFragmentApplyLoadedItemsCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // Slots 2 and 3 go through ArgConverter.toBoolean before the call, and the JoinPoint sits
        // last in slot 4.
        MusicClipFragment.applyLoadedItems((MusicClipFragment) this.state[0], (List) this.state[1], ArgConverter.toBoolean(this.state[2]), ArgConverter.toBoolean(this.state[3]), (JoinPoint) this.state[4]);

        return null;
    }
}
