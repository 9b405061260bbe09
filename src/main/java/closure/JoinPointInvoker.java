package closure;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>A closure overrides one of {@code run}, {@code invoke}, {@code proceed}; each of them
 * passes on to the next, so whichever one the closure overrides is run.
 *
 * <p>The state is also readable as {@code args}.
 */
public abstract class JoinPointInvoker extends AroundClosure {

    /** The captured state (the same array as {@code state}). */
    protected Object[] args;

    public JoinPointInvoker(Object[] state) {
        super(state);
        this.args = state;
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }

    /** The closure body, for closures that override invoke. */
    public Object invoke(Object[] args) throws Throwable {
        return proceed(args);
    }

    /** The closure body, for closures that override proceed. */
    public Object proceed(Object[] args) throws Throwable {
        throw new UnsupportedOperationException(
                getClass().getName() + " overrides none of run, invoke, proceed");
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint bindJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint link(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint withId(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint proceed(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
