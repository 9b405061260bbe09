/*
 * Runs NewOrientationContainer.postConfigurationChange with a stored container, Configuration and
 * join point when the invoker fires.
 */
package orientation.advice;

import android.content.res.Configuration;

import com.rallerel.oversea.lansaza.screenorientation.NewOrientationContainer;

import org.aspectj.lang.JoinPoint;

public class NewOrientationConfigurationAdvice2 extends runtime.JoinPointInvoker {

    public NewOrientationConfigurationAdvice2(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] state = this.args;
        // Slot 1 must hold a Configuration; the join point sits in slot 2, not slot 1.
        NewOrientationContainer.postConfigurationChange((NewOrientationContainer) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
