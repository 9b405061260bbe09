package upnpclosures;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import org.aspectj.lang.JoinPoint;

public class OnCreateClosure extends JoinPointInvoker {

    public OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Returns null because runOnCreate yields no value. The slots are the service, then the
        // JoinPoint.
        ClingUpnpService.runOnCreate((ClingUpnpService) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
