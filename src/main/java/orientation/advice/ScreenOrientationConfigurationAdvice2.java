/*
 * Runs ScreenOrientationContainer.handleConfigurationChangedCompat with a stored container,
 * Configuration and join point when the invoker fires.
 */
package orientation.advice;

import android.content.res.Configuration;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationConfigurationAdvice2 extends runtime.JoinPointInvoker {

    public ScreenOrientationConfigurationAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 1 must be a Configuration and slot 2 the join point, or the casts throw
        // ClassCastException.
        ScreenOrientationContainer.handleConfigurationChangedCompat((ScreenOrientationContainer) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
