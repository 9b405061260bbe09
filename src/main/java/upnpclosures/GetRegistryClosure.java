/*
 * Stores an argument array so that invoke returns ClingUpnpService's registry fetch for slot 0
 * (service) and slot 1 (JoinPoint), ignoring invoke's parameter.
 */
package upnpclosures;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import org.aspectj.lang.JoinPoint;

public class GetRegistryClosure extends JoinPointInvoker {

    public GetRegistryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ClingUpnpService.fetchRegistry((ClingUpnpService) this.args[0], (JoinPoint) this.args[1]);
    }
}
