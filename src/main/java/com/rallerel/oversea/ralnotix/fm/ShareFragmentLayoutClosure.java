/*
 * Replays an intercepted share-button call. run ignores its own args and reads the stored state
 * array instead: fragment, string, a boxed primitive that it unboxes, layout, then join point.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.widget.LinearLayout;
import aspects.ArgConverter;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven share-button body with the stored arguments.
public class ShareFragmentLayoutClosure extends JoinPointInvoker {
    public ShareFragmentLayoutClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        FMShareFragment.shareButtonAroundBody(((FMShareFragment) state[0]), ((String) state[1]), ArgConverter.unbox(state[2]), ((LinearLayout) state[3]), (JoinPoint) state[4]);
        return null;
    }
}
