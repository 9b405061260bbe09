package upnpclosures;

import android.content.Intent;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.cling.ClingUpnpService;
import org.aspectj.lang.JoinPoint;

public class OnBindClosure extends JoinPointInvoker {

    public OnBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The slots are service, Intent and JoinPoint. The binder from fetchBinder is returned
        // unchanged.
        return ClingUpnpService.fetchBinder((ClingUpnpService) this.args[0], (Intent) this.args[1], (JoinPoint) this.args[2]);
    }
}
