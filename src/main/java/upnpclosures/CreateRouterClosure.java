package upnpclosures;

import android.content.Context;

import aspect.JoinPointInvoker;
import org.jupnp.UpnpServiceConfiguration;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import org.jupnp.protocol.ProtocolFactory;
import org.aspectj.lang.JoinPoint;

public class CreateRouterClosure extends JoinPointInvoker {

    public CreateRouterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Five slots in this order: service, UpnpServiceConfiguration, ProtocolFactory, Context,
        // JoinPoint. The created router is returned as is.
        return ClingUpnpService.newRouter((ClingUpnpService) this.args[0],
                (UpnpServiceConfiguration) this.args[1],
                (ProtocolFactory) this.args[2],
                (Context) this.args[3],
                (JoinPoint) this.args[4]);
    }
}
