/*
 * Forwards an intercepted call to SmallWindowProcessView.applyProgress with the view from args[0],
 * an int taken from args[1] and the JoinPoint from args[2]. It returns null.
 */
package invoker;

import aspect.JoinPointInvoker;
import aspect.ValueConversions;

import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowProcessView;

import org.aspectj.lang.JoinPoint;

public class ResetCurrentPosInvoker extends JoinPointInvoker {
    public ResetCurrentPosInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] convertedArgs) {
        // Only the inherited args array is read, not convertedArgs.
        SmallWindowProcessView.applyProgress((SmallWindowProcessView) args[0],ValueConversions.intValue(args[1]),(JoinPoint) args[2]);
        return null;
    }
}
