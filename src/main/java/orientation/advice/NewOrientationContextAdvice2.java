/*
 * Runs NewOrientationContainer.setupContainer with a stored container, Context and join point when
 * the invoker fires.
 */
package orientation.advice;

import android.content.Context;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationContextAdvice2 extends runtime.JoinPointInvoker {

    public NewOrientationContextAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads three slots of this.args: container, Context, then join point; params is unused.
        NewOrientationContainer.setupContainer((NewOrientationContainer) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
