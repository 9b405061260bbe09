/*
 * Runs ScreenOrientationContainer.applyPortrait for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice6 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice6(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Takes both arguments from this.args in slot order; the result is always null.
        ScreenOrientationContainer.applyPortrait((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
