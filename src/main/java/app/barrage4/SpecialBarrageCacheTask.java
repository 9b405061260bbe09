/*
 * Adapts an intercepted call for the special barrage cache helper. The invoker unpacks five stored
 * arguments into typed values and passes them, together with the join point, to the helper's
 * praise advice.
 */
package app.barrage4;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;

import org.aspectj.lang.JoinPoint;

public class SpecialBarrageCacheTask extends JoinPointInvoker {

    public SpecialBarrageCacheTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = arguments;
        // This reads the inherited arguments array and ignores the params passed to invoke.
        // Arguments 0 to 3 are converted to long, boolean, int and boolean in that order, and
        // argument 4 must be a JoinPoint or the cast throws.
        SpecialBarrageCacheHelper.praiseAdvice(ArgConverter.toLong(args[0]), ArgConverter.toBoolean(args[1]), ArgConverter.toInt(args[2]), ArgConverter.toBoolean(args[3]), (JoinPoint) args[4]);
        return null;
    }
}
