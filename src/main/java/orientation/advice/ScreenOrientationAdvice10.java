/*
 * Runs ScreenOrientationContainer.applyAutoOrientationTarget for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice10 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice10(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Both values are cast from this.args; a wrong type in either slot throws
        // ClassCastException.
        ScreenOrientationContainer.applyAutoOrientationTarget((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
