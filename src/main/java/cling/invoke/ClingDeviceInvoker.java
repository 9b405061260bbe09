/*
 * Wraps a ClingDevice.isSameDevice call as a JoinPointInvoker: state slots 0 and 1 are the
 * devices, slot 2 the join point, and the result passes through ArgConverter.toObject.
 */
package cling.invoke;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import org.aspectj.lang.JoinPoint;

public class ClingDeviceInvoker extends JoinPointInvoker {
    public ClingDeviceInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        return ArgConverter.toObject(ClingDevice.isSameDevice((ClingDevice)this.state[0],
                (ClingDevice)this.state[1], (JoinPoint)this.state[2]));
    }
}
