/*
 * Runs ScreenOrientationContainer.applyLayoutForOrientation for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice5 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice5(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] state = this.args;
        ScreenOrientationContainer.applyLayoutForOrientation((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
