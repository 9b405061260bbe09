/*
 * Stores an argument array so that invoke returns ClingUpnpService's control point fetch for slot
 * 0 (service) and slot 1 (JoinPoint), ignoring invoke's own parameter.
 */
package upnpclosures;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import org.aspectj.lang.JoinPoint;

public class GetControlPointClosure extends JoinPointInvoker {

    public GetControlPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return ClingUpnpService.fetchControlPoint((ClingUpnpService) this.args[0], (JoinPoint) this.args[1]);
    }
}
