package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.Registry;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryKAdvice extends JoinPointInvoker {

    public BrowseRegistryKAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Uses the constructor's array, not invoke's parameter. Slots 0-3 must be listener,
        // Registry, RemoteDevice and JoinPoint, in that order.
        BrowseRegistryListener.remoteDeviceAddedAdvice((BrowseRegistryListener) this.args[0],
                (Registry) this.args[1],
                (RemoteDevice) this.args[2],
                (JoinPoint) this.args[3]);
        return null;
    }
}
