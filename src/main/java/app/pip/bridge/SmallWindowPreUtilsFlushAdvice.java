/*
 * Forwards an intercepted call to the static SmallWindowPreUtils.resetExitRecord. No instance is
 * involved, so args[0] is the JoinPoint. It returns null.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils;

import org.aspectj.lang.JoinPoint;

public class SmallWindowPreUtilsFlushAdvice extends JoinPointInvoker {
    public SmallWindowPreUtilsFlushAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        SmallWindowPreUtils.resetExitRecord((JoinPoint) args[0]);
        return null;
    }
}
