/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.updateEditStyle, taking its layout, flag
 * and JoinPoint from the captured state array.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutIdVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutIdVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 1 goes through ArgConverter.unboxBoolean, so it must hold the flag meant for
        // updateEditStyle; run's own args are never read.
        ErlangLiveBarrageInputLayout.updateEditStyle((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxBoolean(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
