/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.isSwitchChecked and returns its answer as
 * an Object.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutValueCallC extends aspect.JoinPointInvoker {
    public BarrageLayoutValueCallC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        boolean checked = ErlangLiveBarrageInputLayout.isSwitchChecked((ErlangLiveBarrageInputLayout)state[0], (JoinPoint)state[1]);
        // run must return an Object, so the primitive boolean is boxed through ArgConverter.box
        // before returning.
        return aspect.ArgConverter.box(checked);
    }
}
