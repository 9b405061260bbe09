/*
 * Unpacks the state array given to the constructor and calls onAudioFocusChangeBody with its
 * values, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original method body.
public class AudioLiveFocusLongInvoker extends JoinPointInvoker {

    public AudioLiveFocusLongInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The slots are the listener at 0, a boxed long at 1 and the join point at 2. Anything the
        // body throws leaves run as is.
        RalnotixMainFragment.OnAudioLiveFocusChangeListener.onAudioFocusChangeBody((RalnotixMainFragment.OnAudioLiveFocusChangeListener) state[0], ArgConverter.unboxLong(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
