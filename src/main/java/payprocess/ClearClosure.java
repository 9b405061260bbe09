package payprocess;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ProductPayProcess.clear}: runs its body, {@code clear_aroundBody}, with
 * the state the woven method packs, in order: the ProductPayProcess, the join point.
 */
public class ClearClosure extends JoinPointInvoker {
    public ClearClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ProductPayProcess.clear_aroundBody((ProductPayProcess) st[0], (JoinPoint) st[1]);
        return null;
    }
}
