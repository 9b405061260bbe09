/*
 * Runs ScreenOrientationContainer.initOrientationState with a stored container, Context and join
 * point when the invoker fires.
 */
package orientation.advice;

import android.content.Context;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationContextAdvice2 extends runtime.JoinPointInvoker {

    public ScreenOrientationContextAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads container, Context and join point from slots 0 to 2 of this.args; params is
        // ignored.
        ScreenOrientationContainer.initOrientationState((ScreenOrientationContainer) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
