package bigdatareport;

import android.util.ArrayMap;

import com.rallerel.oversea.report.bigdata.BigDataDeliver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The try-catch closure of BigDataDeliver.deliver: runs sendEvent with the captured deliverer,
 * content and join point.
 */
public class DeliverClosure extends AroundClosure {

    public DeliverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BigDataDeliver.sendEvent((BigDataDeliver) state[0], (ArrayMap<String, String>) state[1], (JoinPoint) state[2]);
        return null;
    }
}
