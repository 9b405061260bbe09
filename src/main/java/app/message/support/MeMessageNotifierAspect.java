/*
 * Closure that passes its captured values on to MeMessageNotifier.notifyPart through
 * JoinPointInvoker, and always returns null.
 */
package app.message.support;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.me.util.message.MeMessageNotifier;

import org.aspectj.lang.JoinPoint;

/**
 * MeMessageNotifier 方法的切面闭包，转发到原方法体
 */
public class MeMessageNotifierAspect extends JoinPointInvoker {

    public MeMessageNotifierAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the captured values from state, not from the run args parameter: slot 0 must hold
        // the notifier and slot 1 the JoinPoint.
        MeMessageNotifier.notifyPart((MeMessageNotifier) state[0], (JoinPoint) state[1]);
        return null;
    }
}
