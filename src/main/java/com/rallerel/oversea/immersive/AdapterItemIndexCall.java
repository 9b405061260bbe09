/*
 * Runs ImmersiveAdapter.itemIndexBody with the adapter at args[0], an int from args[1] and the
 * JoinPoint at args[2], and returns its int result wrapped as an object by ArgConverter.intObject.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdapterItemIndexCall extends JoinPointInvoker {
    public AdapterItemIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        return ArgConverter.intObject(ImmersiveAdapter.itemIndexBody((ImmersiveAdapter) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]));
    }
}
