/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.onYellingSwitchChanged, replaying it from
 * four captured state slots.
 */
package app.barrage.invoke;

import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutSwitchCall extends aspect.JoinPointInvoker {
    public BarrageLayoutSwitchCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // Slots are layout at 0, the CustomSlideSwitch at 1, a boolean unboxed from 2 and the
        // JoinPoint at 3; any exception thrown reaches run's caller.
        ErlangLiveBarrageInputLayout.onYellingSwitchChanged((ErlangLiveBarrageInputLayout)state[0], (CustomSlideSwitch)state[1], aspect.ArgConverter.unboxBoolean(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
