/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.onFocusChangeSend, rebuilt from captured
 * state when run is invoked.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutLongVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutLongVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // Index 1 is unboxed as a boolean, not a long, and index 2 must be the JoinPoint;
        // exceptions from the target pass to the caller.
        ErlangLiveBarrageInputLayout.onFocusChangeSend((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxBoolean(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
