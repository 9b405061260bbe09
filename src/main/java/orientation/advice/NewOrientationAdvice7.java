/*
 * Runs NewOrientationContainer.notifyOrientationChanged for a stored container and join point when
 * the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice7 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice7(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Arguments come from this.args in slot order; invoke returns null whatever happens.
        NewOrientationContainer.notifyOrientationChanged((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
