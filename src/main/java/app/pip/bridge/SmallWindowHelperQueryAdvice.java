/*
 * Forwards an intercepted call to SmallWindowHelper.isPipSupported with the helper from args[0]
 * and the JoinPoint from args[1]. The boolean result is boxed so invoke can return an Object.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperQueryAdvice extends JoinPointInvoker {
    public SmallWindowHelperQueryAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return ValueConversions.booleanObject(SmallWindowHelper.isPipSupported((SmallWindowHelper) args[0],(JoinPoint) args[1]));
    }
}
