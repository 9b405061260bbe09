/*
 * Runs ScreenOrientationContainer.postOrientationCheck for a stored container and join point when
 * the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice8 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice8(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 0 is cast to the container and slot 1 to JoinPoint; params is unused.
        ScreenOrientationContainer.postOrientationCheck((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
