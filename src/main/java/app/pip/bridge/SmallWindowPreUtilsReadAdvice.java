/*
 * Forwards an intercepted call to the static SmallWindowPreUtils.canShowExitPrompt, whose only
 * argument is the JoinPoint in args[0]. The boolean result is boxed so invoke can return an
 * Object.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils;

import org.aspectj.lang.JoinPoint;

public class SmallWindowPreUtilsReadAdvice extends JoinPointInvoker {
    public SmallWindowPreUtilsReadAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) throws Throwable {
        return ValueConversions.booleanObject(SmallWindowPreUtils.canShowExitPrompt((JoinPoint) args[0]));
    }
}
