/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.hideFullScreenInput, replayed from the
 * captured layout and JoinPoint.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallF extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallF(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // Index 0 must be the layout and 1 the JoinPoint; exceptions pass through uncaught and the
        // return is null.
        ErlangLiveBarrageInputLayout.hideFullScreenInput((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
