/*
 * Calls VideoClipChooseFragment.doProcessBundle with the fragment, Bundle and join point held in
 * state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class ClipChooseBundleInvoker extends JoinPointInvoker {

    public ClipChooseBundleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A slot holding some other type fails this cast with ClassCastException.
        VideoClipChooseFragment.doProcessBundle((VideoClipChooseFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
