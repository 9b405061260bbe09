/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.updateHintText, replayed from the captured
 * layout and JoinPoint.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallG extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallG(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // run's args are ignored; only state indexes 0 and 1 are read, and any exception thrown
        // goes to the caller.
        ErlangLiveBarrageInputLayout.updateHintText((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
