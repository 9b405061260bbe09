/*
 * Runs ScreenOrientationContainer.endTransition for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationAdvice2 extends runtime.JoinPointInvoker {

    public ScreenOrientationAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // The params argument is ignored and the method always returns null.
        ScreenOrientationContainer.endTransition((ScreenOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
