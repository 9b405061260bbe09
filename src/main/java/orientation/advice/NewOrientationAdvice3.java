/*
 * Runs NewOrientationContainer.applyPortrait for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice3 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice3(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 0 holds the container, slot 1 the join point; the result is always null.
        NewOrientationContainer.applyPortrait((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
