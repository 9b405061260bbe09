/*
 * Runs ScreenOrientationContainer.updateBackButtonVisibility for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice9 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice9(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Arguments come from this.args, not params; invoke returns null whatever the call does.
        ScreenOrientationContainer.updateBackButtonVisibility((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
