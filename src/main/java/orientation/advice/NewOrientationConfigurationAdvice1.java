/*
 * Runs NewOrientationContainer.handleConfigurationChanged with a stored container, Configuration
 * and join point when the invoker fires.
 */
package orientation.advice;

import android.content.res.Configuration;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationConfigurationAdvice1 extends runtime.JoinPointInvoker {

    public NewOrientationConfigurationAdvice1(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Three slots are read in order: container, Configuration, then join point; params is
        // ignored.
        NewOrientationContainer.handleConfigurationChanged((NewOrientationContainer) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
