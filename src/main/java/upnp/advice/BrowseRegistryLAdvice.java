package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.registry.Registry;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryLAdvice extends JoinPointInvoker {

    public BrowseRegistryLAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Five slots are read from the constructor's array: listener, Registry,
        // RemoteDevice, Exception, JoinPoint. A wrong order fails the casts.
        BrowseRegistryListener.remoteDeviceDiscoveryFailedAdvice((BrowseRegistryListener) this.args[0],
                (Registry) this.args[1],
                (RemoteDevice) this.args[2],
                (Exception) this.args[3],
                (JoinPoint) this.args[4]);
        return null;
    }
}
