package y00;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>The closures here implement the body as {@code f}.
 */
public abstract class a_2 extends AroundClosure {

    public a_2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return f(args);
    }

    /** The closure body. */
    public abstract Object f(Object[] args) throws Throwable;
}
