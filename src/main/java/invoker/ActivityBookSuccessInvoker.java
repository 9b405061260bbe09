package invoker;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.scene.utils.ActivityBookHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards to promptSubscribeResult with the helper and then the JoinPoint. Declares Throwable, so
 * failures reach the caller.
 */
public class ActivityBookSuccessInvoker extends JoinPointInvoker {
    public ActivityBookSuccessInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        Object[] arguments = this.args;
        ActivityBookHelper.promptSubscribeResult((ActivityBookHelper) arguments[0], (JoinPoint) arguments[1]);
        return null;
    }
}
