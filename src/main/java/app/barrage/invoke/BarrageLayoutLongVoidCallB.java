/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.applyMargins, replayed from the captured
 * layout, int value and JoinPoint.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutLongVoidCallB extends aspect.JoinPointInvoker {
    public BarrageLayoutLongVoidCallB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 1 goes through ArgConverter.unboxInt to produce the int argument; the result is
        // discarded and run returns null.
        ErlangLiveBarrageInputLayout.applyMargins((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxInt(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
