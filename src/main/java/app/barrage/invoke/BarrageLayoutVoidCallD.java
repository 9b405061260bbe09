/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.getMessengerPoint, replayed from a
 * two-slot captured state.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallD extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallD(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Any value getMessengerPoint returns is discarded here, and run always returns null.
        ErlangLiveBarrageInputLayout.getMessengerPoint((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
