/*
 * Forwards an intercepted call to SmallWindowHelper.tryEnterPip with the helper from args[0], a
 * boolean taken from args[1] and the JoinPoint from args[2]. The boolean result is boxed through
 * ValueConversions.booleanObject.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperComputeAdvice extends JoinPointInvoker {
    public SmallWindowHelperComputeAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        return ValueConversions.booleanObject(SmallWindowHelper.tryEnterPip((SmallWindowHelper) args[0],ValueConversions.booleanValue(args[1]),(JoinPoint) args[2]));
    }
}
