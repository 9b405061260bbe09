/*
 * Runs NewOrientationContainer.applyFullScreenState for a stored container and join point when the
 * invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice11 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice11(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // The params argument is ignored; both values are taken from this.args in slot order.
        NewOrientationContainer.applyFullScreenState((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
