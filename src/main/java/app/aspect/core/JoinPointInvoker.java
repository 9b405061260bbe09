package app.aspect.core;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>The closures here implement the body as {@code proceed}.
 */
public abstract class JoinPointInvoker extends AroundClosure {

    public JoinPointInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return proceed(args);
    }

    /** The closure body, for closures that override proceed. */
    public abstract Object proceed(Object[] args) throws Throwable;
}
