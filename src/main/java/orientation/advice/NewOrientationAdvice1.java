/*
 * Runs NewOrientationContainer.unregisterSettingsObserver for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice1 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads this.args, not params; slot 0 must be the container and slot 1 the join point.
        NewOrientationContainer.unregisterSettingsObserver((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
