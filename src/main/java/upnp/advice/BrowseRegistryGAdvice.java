package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import org.jupnp.model.meta.Device;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryGAdvice extends JoinPointInvoker {

    public BrowseRegistryGAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] myArgs) throws Throwable {
        // Reads the constructor's array, not myArgs. Slots 0-2 must be listener, Device
        // and JoinPoint, or the casts throw.
        BrowseRegistryListener.deviceAddedAdvice((BrowseRegistryListener) this.args[0],
                (Device) this.args[1],
                (JoinPoint) this.args[2]);
        return null;
    }
}
