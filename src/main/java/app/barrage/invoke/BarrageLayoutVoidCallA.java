/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.onSoftInputVisibleInternal, replayed from
 * a two-slot captured state.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallA extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // State holds only the layout at 0 and the JoinPoint at 1; run's args are unused and null
        // is returned.
        ErlangLiveBarrageInputLayout.onSoftInputVisibleInternal((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
