/*
 * Adapts a join-point call to VipEventHelper.sendEvents. invoke ignores its own arguments and
 * reads the context, event list and join point from slots 0, 1 and 2 of the inherited state array,
 * then returns null.
 */
package app.vip.report;

import android.content.Context;

import b80.JoinPointInvoker;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class VipEventInvoker extends JoinPointInvoker {

    public VipEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        VipEventHelper.sendEvents((Context) state[0], (List) state[1], (JoinPoint) state[2]);

        return null;
    }
}
