package closures;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>The closures here implement the body as {@code invoke}.
 */
public abstract class JoinPointInvoker extends AroundClosure {

    public JoinPointInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }

    /** The closure body, for closures that override invoke. */
    public abstract Object invoke(Object[] args) throws Throwable;

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
