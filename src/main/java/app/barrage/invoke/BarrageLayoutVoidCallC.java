/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.disableEditFocus, replayed from a two-slot
 * captured state.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallC extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the layout at index 0 and the JoinPoint at index 1 are read; run's args are
        // ignored.
        ErlangLiveBarrageInputLayout.disableEditFocus((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
