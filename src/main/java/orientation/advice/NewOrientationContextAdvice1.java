/*
 * Runs NewOrientationContainer.applyOrientation with a stored container, Context, int value and
 * join point when the invoker fires.
 */
package orientation.advice;

import android.content.Context;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationContextAdvice1 extends runtime.JoinPointInvoker {

    public NewOrientationContextAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 2 is stored as an Object, so ArgConverter.toInt turns it into the int parameter.
        NewOrientationContainer.applyOrientation((NewOrientationContainer) state[0], (Context) state[1], runtime.ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
