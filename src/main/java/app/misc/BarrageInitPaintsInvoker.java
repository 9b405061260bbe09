/*
 * Invoker that runs BarrageTextView.initPaints with operands taken from state.
 */
package app.misc;

import android.content.Context;

import com.rallerel.oversea.barrage.BarrageTextView;

import org.aspectj.lang.JoinPoint;

import app.aop.JoinPointInvoker;

public class BarrageInitPaintsInvoker extends JoinPointInvoker {
    public BarrageInitPaintsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the view, slot 1 the Context and slot 2 the JoinPoint; the method always
        // returns null.
        BarrageTextView.initPaints((BarrageTextView) state[0], (Context) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
