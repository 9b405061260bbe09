/*
 * Invoker that runs BarrageTextView.applyTextColorNoStroke with operands taken from state.
 */
package app.misc;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class BarrageTextColorNoStrokeInvoker extends JoinPointInvoker {
    public BarrageTextColorNoStrokeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the view, slot 1 the colour string and slot 2 the JoinPoint; the method always
        // returns null.
        BarrageTextView.applyTextColorNoStroke((BarrageTextView) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
