/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.updateSwitchSkinColor, replayed from the
 * captured layout and JoinPoint.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutVoidCallThrowingA extends aspect.JoinPointInvoker {
    public BarrageLayoutVoidCallThrowingA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // A wrong type at index 0 or 1 fails the cast with ClassCastException; exceptions from the
        // target pass to the caller.
        ErlangLiveBarrageInputLayout.updateSwitchSkinColor((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        return null;
    }
}
