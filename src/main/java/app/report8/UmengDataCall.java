/*
 * Wraps the dispatcher's static joinParams as a JoinPointInvoker with no instance slot: slot 0 is
 * a raw Map and slot 1 the join point, and the result is returned unchanged.
 */
package app.report8;

import com.rallerel.oversea.play.report.umengToBigData.UmengToBigDataDispatcher;

import aspect.JoinPointInvoker;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class UmengDataCall extends JoinPointInvoker {
    public UmengDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UmengToBigDataDispatcher.joinParams((Map) this.args[0], (JoinPoint) this.args[1]);
    }
}
