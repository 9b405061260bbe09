/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.applyBottomMargin and replays it from the
 * state array given at construction.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutBooleanVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutBooleanVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; state must hold the layout, a boxed int and the
        // JoinPoint at indexes 0 to 2, or a cast throws ClassCastException.
        Object[] state = super.state;
        ErlangLiveBarrageInputLayout.applyBottomMargin((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxInt(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
