/*
 * Runs ActivityBookHelper.dismissAlertDialog on the helper and JoinPoint taken from args slots 0
 * and 1.
 */
package app.scene.aspect;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;

import org.aspectj.lang.JoinPoint;

public class ActivityBookStopInvoker extends JoinPointInvoker {
    public ActivityBookStopInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        ActivityBookHelper.dismissAlertDialog((ActivityBookHelper) arguments[0], (JoinPoint) arguments[1]);
        // Returns null because the forwarded call is void.
        return null;
    }
}
