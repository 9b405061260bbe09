/*
 * Runs ScreenOrientationContainer.applyOrientation with a stored container, Context, int value and
 * join point when the invoker fires.
 */
package orientation.advice;

import android.content.Context;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationContextAdvice1 extends runtime.JoinPointInvoker {

    public ScreenOrientationContextAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 2 is held as an Object, so ArgConverter.toInt turns it into the int parameter.
        ScreenOrientationContainer.applyOrientation((ScreenOrientationContainer) state[0], (Context) state[1], runtime.ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
