/*
 * Calls changeVersion$starter_release with this.args, in order a ChangeVersionActivity, a version
 * name string and the AspectJ JoinPoint, ignoring invoke's parameter, and returns that result
 * after ArgConverter.convert.
 */
package app.starter.aspect;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.starter.ui.other.ChangeVersionActivity;

import org.aspectj.lang.JoinPoint;

public class ChangeVersionCall extends JoinPointInvoker {
    public ChangeVersionCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        ChangeVersionActivity activity = (ChangeVersionActivity) this.args[0];
        String versionName = (String) this.args[1];
        JoinPoint joinPoint = (JoinPoint) this.args[2];
        return ArgConverter.convert(ChangeVersionActivity.changeVersion$starter_release(activity, versionName, joinPoint));
    }
}
