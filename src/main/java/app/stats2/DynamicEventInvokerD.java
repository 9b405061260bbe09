/*
 * Calls DynamicEvent.staticCallAroundBody with the JoinPoint held in the first slot of the
 * inherited state array, ignoring run's own argument.
 */
package app.stats2;

import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class DynamicEventInvokerD extends JoinPointInvoker {

    public DynamicEventInvokerD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DynamicEvent.staticCallAroundBody((JoinPoint) this.state[0]);
    }
}
