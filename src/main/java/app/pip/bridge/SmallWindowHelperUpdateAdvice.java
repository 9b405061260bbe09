/*
 * Forwards an intercepted call to SmallWindowHelper.clearReferences with the helper in args[0] and
 * the JoinPoint in args[1], then returns null.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperUpdateAdvice extends JoinPointInvoker {
    public SmallWindowHelperUpdateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        SmallWindowHelper.clearReferences((SmallWindowHelper) args[0],(JoinPoint) args[1]);
        return null;
    }
}
