/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.shakeGiftIconInternal, rebuilt from five
 * captured state slots when run is invoked.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutFourArgVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutFourArgVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Order matters: index 1 is unboxed as a long, 2 and 3 as floats, and 4 is the JoinPoint;
        // swapping the two floats would pass them in the wrong order.
        ErlangLiveBarrageInputLayout.shakeGiftIconInternal((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxLong(state[1]), aspect.ArgConverter.unboxFloat(state[2]), aspect.ArgConverter.unboxFloat(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
