package bigdatareport;

import android.util.ArrayMap;
import com.rallerel.oversea.report.bigdata.BigDataDeliver;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code BigDataDeliver.deliver}: runs its body, {@code sendEvent}, with the
 * state the woven method packs, in order: the BigDataDeliver, content, the join point.
 */
public class DeliverClosure extends JoinPointInvoker {
    public DeliverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BigDataDeliver.sendEvent((BigDataDeliver) st[0], (ArrayMap) st[1], (JoinPoint) st[2]);
        return null;
    }
}
