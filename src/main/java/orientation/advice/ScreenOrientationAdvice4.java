/*
 * Runs ScreenOrientationContainer.unregisterRotationObserver for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice4 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice4(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 0 must be the container and slot 1 the join point, or the cast fails.
        ScreenOrientationContainer.unregisterRotationObserver((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
