/*
 * Runs ScreenOrientationContainer.startTransition for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice1 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Arguments come from this.args, not params; slot 0 is the container, slot 1 the join
        // point.
        ScreenOrientationContainer.startTransition((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
