/*
 * Runs ScreenOrientationContainer.handleConfigurationChanged with a stored container,
 * Configuration and join point when the invoker fires.
 */
package orientation.advice;

import android.content.res.Configuration;

import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class ScreenOrientationConfigurationAdvice1 extends runtime.JoinPointInvoker {

    public ScreenOrientationConfigurationAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Reads three slots in order: container, Configuration, then join point; params plays no
        // part.
        ScreenOrientationContainer.handleConfigurationChanged((ScreenOrientationContainer) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
