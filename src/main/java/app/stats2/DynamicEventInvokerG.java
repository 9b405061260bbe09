/*
 * Forwards run to DynamicEvent.sendWithParamsAroundBody. It unpacks the state array in order as
 * the event, a PlayStateEvent, a parameter Map and the JoinPoint, ignores run's argument and
 * always returns null.
 */
package app.stats2;

import com.rallerel.mpdt.data.PlayStateEvent;
import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

import aspect.JoinPointInvoker;

public class DynamicEventInvokerG extends JoinPointInvoker {

    public DynamicEventInvokerG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DynamicEvent.sendWithParamsAroundBody((DynamicEvent) this.state[0],
                (PlayStateEvent) this.state[1],
                (Map) this.state[2],
                (JoinPoint) this.state[3]);
        return null;
    }
}
