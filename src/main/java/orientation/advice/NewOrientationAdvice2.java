/*
 * Runs NewOrientationContainer.applyLayoutForOrientation for a stored container and join point
 * when the invoker fires.
 */
package orientation.advice;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationAdvice2 extends runtime.JoinPointInvoker {

    public NewOrientationAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] state = this.args;
        NewOrientationContainer.applyLayoutForOrientation((NewOrientationContainer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
