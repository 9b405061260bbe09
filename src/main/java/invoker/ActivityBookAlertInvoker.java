/*
 * Runs ActivityBookHelper.doShowSubscribeAlertDialog on the helper and JoinPoint from args slots 0
 * and 1, then returns null since that call is void.
 */
package invoker;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;

import org.aspectj.lang.JoinPoint;

public class ActivityBookAlertInvoker extends JoinPointInvoker {
    public ActivityBookAlertInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        ActivityBookHelper.doShowSubscribeAlertDialog((ActivityBookHelper) arguments[0], (JoinPoint) arguments[1]);
        return null;
    }
}
