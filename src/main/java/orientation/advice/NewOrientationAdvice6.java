/*
 * Runs NewOrientationContainer.noOp for a stored container and join point when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice6 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice6(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Casts slot 0 to the container and slot 1 to JoinPoint before the call.
        NewOrientationContainer.noOp((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
