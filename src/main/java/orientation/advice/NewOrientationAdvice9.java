/*
 * Runs NewOrientationContainer.markDestroyed for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice9 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice9(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads this.args, not params; a wrong type in either slot throws ClassCastException.
        NewOrientationContainer.markDestroyed((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
