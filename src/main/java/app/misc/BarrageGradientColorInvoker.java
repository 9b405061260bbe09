/*
 * Invoker that runs BarrageTextView.applyGradientColor with operands taken from state.
 */
package app.misc;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class BarrageGradientColorInvoker extends JoinPointInvoker {
    public BarrageGradientColorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 hold the two colour strings, slot 3 holds the JoinPoint, and the method
        // always returns null.
        BarrageTextView.applyGradientColor((BarrageTextView) state[0], (String) state[1], (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
