/*
 * Invoker that runs BarrageTextView.drawOutlinedText with operands taken from state.
 */
package app.misc;

import android.graphics.Canvas;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class BarrageDrawInvoker extends JoinPointInvoker {
    public BarrageDrawInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the view, slot 1 the Canvas being drawn on and slot 2 the JoinPoint; the
        // method always returns null.
        BarrageTextView.drawOutlinedText((BarrageTextView) state[0], (Canvas) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
