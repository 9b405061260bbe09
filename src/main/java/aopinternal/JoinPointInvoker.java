package aopinternal;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 */
public abstract class JoinPointInvoker extends AroundClosure {

    public JoinPointInvoker(Object[] state) {
        super(state);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
