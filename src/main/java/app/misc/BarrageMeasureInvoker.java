/*
 * Invoker that runs BarrageTextView.measureTextView with operands taken from state.
 */
package app.misc;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.ArgConverter;
import app.aop.JoinPointInvoker;

public class BarrageMeasureInvoker extends JoinPointInvoker {
    public BarrageMeasureInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are unboxed to ints through ArgConverter before the call, slot 3 is the
        // JoinPoint, and the method always returns null.
        BarrageTextView.measureTextView((BarrageTextView) state[0], ArgConverter.unboxInt(state[1]), ArgConverter.unboxInt(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
