/*
 * Runs NewOrientationContainer.rotateToOrientation for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice8 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice8(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 0 must be the container and slot 1 the join point, or the cast throws.
        NewOrientationContainer.rotateToOrientation((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
