/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.showInputMode, replayed from the captured
 * layout and JoinPoint.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallE extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallE(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // With throws Throwable and no catch, anything showInputMode throws reaches run's caller;
        // null is returned otherwise.
        ErlangLiveBarrageInputLayout.showInputMode((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
