package upnp.advice;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.BrowseRegistryListener;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.registry.Registry;
import org.aspectj.lang.JoinPoint;

public class BrowseRegistryJAdvice extends JoinPointInvoker {

    public BrowseRegistryJAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads the constructor's array, not invoke's parameter. Slots 0-3 must hold listener,
        // Registry, LocalDevice and JoinPoint, or a cast fails.
        BrowseRegistryListener.localDeviceRemovedAdvice((BrowseRegistryListener) this.args[0],
                (Registry) this.args[1],
                (LocalDevice) this.args[2],
                (JoinPoint) this.args[3]);
        return null;
    }
}
