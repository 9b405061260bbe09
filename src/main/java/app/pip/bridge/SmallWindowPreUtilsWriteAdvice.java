/*
 * Forwards an intercepted call to SmallWindowPreUtils.saveClickCloseTime with a long taken from
 * args[0] by ValueConversions.longValue and the JoinPoint from args[1]. It returns null.
 */
package app.pip.bridge;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils;

import org.aspectj.lang.JoinPoint;

public class SmallWindowPreUtilsWriteAdvice extends JoinPointInvoker {
    public SmallWindowPreUtilsWriteAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        SmallWindowPreUtils.saveClickCloseTime(ValueConversions.longValue(args[0]),(JoinPoint) args[1]);
        return null;
    }
}
