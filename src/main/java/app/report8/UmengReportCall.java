/*
 * Wraps the dispatcher's static reportInternal as a JoinPointInvoker with no instance slot: slots
 * 0 and 1 are Strings, slot 2 goes through ArgConverter.unbox, slot 3 is a raw Map and slot 4 the
 * join point; invoke returns null.
 */
package app.report8;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.report.umengToBigData.UmengToBigDataDispatcher;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class UmengReportCall extends JoinPointInvoker {
    public UmengReportCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UmengToBigDataDispatcher.reportInternal((String) this.args[0], (String) this.args[1],
                ArgConverter.unbox(this.args[2]), (Map) this.args[3],
                (JoinPoint) this.args[4]);
        return null;
    }
}
