package b80;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>The closures here implement the body as {@code f}.
 *
 * <p>The state is also readable as {@code a}.
 */
public abstract class a_2 extends AroundClosure {

    /** The captured state (the same array as {@code state}). */
    protected Object[] a;

    public a_2(Object[] state) {
        super(state);
        this.a = state;
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return f(args);
    }

    /** The closure body. */
    public abstract Object f(Object[] args) throws Throwable;

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint e(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint invoke(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint withFlags(int flags) {
        return linkClosureAndJoinPoint(flags);
    }

    /** Links this closure with its join point: {@link #linkClosureAndJoinPoint(int)}. */
    public ProceedingJoinPoint build(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
