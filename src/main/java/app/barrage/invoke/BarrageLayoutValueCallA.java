/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.getMessengerOrDefault and hands back its
 * result from run.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutValueCallA extends aspect.JoinPointInvoker {
    public BarrageLayoutValueCallA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unlike the void invokers, the target's return value is passed straight back as run's
        // Object result.
        return ErlangLiveBarrageInputLayout.getMessengerOrDefault((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
    }
}
