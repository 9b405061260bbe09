/*
 * Forwards an intercepted call to SmallWindowHelper.registerMediaControlReceiver with the helper
 * in args[0] and the JoinPoint in args[1]. It returns null, dropping any result.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperRefreshAdvice extends JoinPointInvoker {
    public SmallWindowHelperRefreshAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        SmallWindowHelper.registerMediaControlReceiver((SmallWindowHelper) args[0],(JoinPoint) args[1]);
        return null;
    }
}
