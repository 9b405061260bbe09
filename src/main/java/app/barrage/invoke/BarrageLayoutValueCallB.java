/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.getEditText and returns what it yields.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutValueCallB extends aspect.JoinPointInvoker {
    public BarrageLayoutValueCallB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The result is returned as is, so the caller must cast it back; index 1 must be the
        // JoinPoint.
        return ErlangLiveBarrageInputLayout.getEditText((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
    }
}
