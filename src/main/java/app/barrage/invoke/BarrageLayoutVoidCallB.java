/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.onSoftInputGoneInternal, replayed from a
 * two-slot captured state.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallB extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 0 must be the layout and 1 the JoinPoint; the call has no result, so run returns
        // null.
        ErlangLiveBarrageInputLayout.onSoftInputGoneInternal((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
