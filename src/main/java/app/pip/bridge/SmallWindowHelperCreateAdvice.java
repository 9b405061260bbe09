/*
 * Forwards an intercepted call to SmallWindowHelper.buildPipActions with six arguments: the
 * helper, an int, a String, two more ints converted by ValueConversions.intValue, and the
 * JoinPoint. Its result is returned unchanged.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;

import org.aspectj.lang.JoinPoint;

public class SmallWindowHelperCreateAdvice extends JoinPointInvoker {
    public SmallWindowHelperCreateAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return SmallWindowHelper.buildPipActions((SmallWindowHelper) args[0],ValueConversions.intValue(args[1]), (String) args[2],ValueConversions.intValue(args[3]),ValueConversions.intValue(args[4]),(JoinPoint) args[5]);
    }
}
