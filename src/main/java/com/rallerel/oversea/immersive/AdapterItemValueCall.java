/*
 * Unlike the void forwarders, invoke returns a value: the int from ImmersiveAdapter.itemValueBody
 * for the adapter, args[1] converted to int, and the JoinPoint, wrapped by ArgConverter.intObject.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdapterItemValueCall extends JoinPointInvoker {
    public AdapterItemValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        return ArgConverter.intObject(ImmersiveAdapter.itemValueBody((ImmersiveAdapter) args[0], ArgConverter.intValue(args[1]), (JoinPoint) args[2]));
    }
}
