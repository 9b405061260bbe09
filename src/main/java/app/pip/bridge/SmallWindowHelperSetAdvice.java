/*
 * Forwards an intercepted call to SmallWindowHelper.updatePipParams with the helper, a boolean
 * taken from args[1] by ValueConversions.booleanValue, and the JoinPoint. It returns null, and any
 * Throwable propagates.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperSetAdvice extends JoinPointInvoker {
    public SmallWindowHelperSetAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        SmallWindowHelper.updatePipParams((SmallWindowHelper) args[0], ValueConversions.booleanValue(args[1]),(JoinPoint) args[2]);
        return null;
    }
}
