/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.setInputTextAndCursor, replayed from the
 * captured state array.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutStringVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutStringVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 1 is cast to String, so a null text passes through to the target; index 2 must be
        // the JoinPoint.
        ErlangLiveBarrageInputLayout.setInputTextAndCursor((ErlangLiveBarrageInputLayout)state[0], (String) state[1], (JoinPoint)state[2]);
        return null;
    }
}
