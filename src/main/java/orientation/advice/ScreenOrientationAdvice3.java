/*
 * Runs ScreenOrientationContainer.applyFullScreenState for a stored container and join point when
 * the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice3 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice3(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads slots 0 and 1 of this.args; an array shorter than two entries throws.
        ScreenOrientationContainer.applyFullScreenState((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
