/*
 * Replays PosterStater.isFragmentDestroyed for the target at index 0, passing the join point from
 * index 1.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class FragmentDestroyedInvoker extends JoinPointInvoker {

    public FragmentDestroyedInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        // The boolean result is boxed because invoke must return an Object.
        return ArgConverter.box(PosterStater.isFragmentDestroyed((PosterStater)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]));
    }
}
