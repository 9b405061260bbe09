/*
 * Forwards an intercepted call to SmallWindowPreUtils.isMoreDaysCheck with a long from args[0], an
 * int from args[1] and the JoinPoint from args[2]. The boolean result is boxed through
 * ValueConversions.booleanObject.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils;

import org.aspectj.lang.JoinPoint;

public class SmallWindowPreUtilsLookupAdvice extends JoinPointInvoker {
    public SmallWindowPreUtilsLookupAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        return ValueConversions.booleanObject(SmallWindowPreUtils.isMoreDaysCheck(ValueConversions.longValue(args[0]),ValueConversions.intValue(args[1]),(JoinPoint) args[2]));
    }
}
