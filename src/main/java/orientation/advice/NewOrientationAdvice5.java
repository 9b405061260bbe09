/*
 * Runs NewOrientationContainer.postAutoFix for a stored container and join point when the invoker
 * fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice5 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice5(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Both arguments come from this.args; the invoke parameter plays no part in the call.
        NewOrientationContainer.postAutoFix((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
