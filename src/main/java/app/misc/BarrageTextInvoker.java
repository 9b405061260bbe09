/*
 * Invoker that runs BarrageTextView.applyText with operands taken from state.
 */
package app.misc;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class BarrageTextInvoker extends JoinPointInvoker {
    public BarrageTextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the view, slot 1 the text string and slot 2 the JoinPoint; the method always
        // returns null.
        BarrageTextView.applyText((BarrageTextView) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
