/*
 * Runs NewOrientationContainer.applyLandScape for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice4 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice4(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads this.args rather than params; an array shorter than two entries throws.
        NewOrientationContainer.applyLandScape((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
