/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.setSoftInputListener, replayed from the
 * layout, listener and JoinPoint in the captured state.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutItemCall extends aspect.JoinPointInvoker {
    public BarrageLayoutItemCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The listener at index 1 is only cast, so a null listener is passed through as is; run's
        // args are ignored.
        ErlangLiveBarrageInputLayout.setSoftInputListener((ErlangLiveBarrageInputLayout)state[0], (ErlangLiveBarrageInputLayout.SoftInputListener)state[1], (JoinPoint)state[2]);
        return null;
    }
}
