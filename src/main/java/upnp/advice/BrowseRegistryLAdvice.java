package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import device.DeviceRequest;
import browse.BrowseRequest;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryLAdvice extends JoinPointInvoker {

    public BrowseRegistryLAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Five slots are read from the constructor's array: listener, BrowseRequest,
        // DeviceRequest, Exception, JoinPoint. A wrong order fails the casts.
        BrowseRegistryListener.remoteDeviceDiscoveryFailedAdvice((BrowseRegistryListener) this.args[0],
                (BrowseRequest) this.args[1],
                (DeviceRequest) this.args[2],
                (Exception) this.args[3],
                (JoinPoint) this.args[4]);
        return null;
    }
}
