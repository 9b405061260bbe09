/*
 * Runs NewOrientationContainer.restoreOrientation for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice10 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice10(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Arguments come from this.args; a wrong type in slot 0 or 1 throws ClassCastException.
        NewOrientationContainer.restoreOrientation((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
