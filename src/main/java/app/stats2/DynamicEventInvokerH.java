/*
 * Forwards run to DynamicEvent.sendAroundBody. It passes the event, PlayStateEvent and JoinPoint
 * from the first three state slots, ignores run's argument and always returns null.
 */
package app.stats2;

import com.rallerel.mpdt.data.PlayStateEvent;
import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class DynamicEventInvokerH extends JoinPointInvoker {

    public DynamicEventInvokerH(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        DynamicEvent.sendAroundBody((DynamicEvent) this.state[0],
                (PlayStateEvent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
