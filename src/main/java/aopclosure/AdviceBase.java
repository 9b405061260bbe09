package aopclosure;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 *
 * <p>The closures here implement the body as {@code invoke}.
 *
 * <p>The state is also readable as {@code args}.
 */
public abstract class AdviceBase extends AroundClosure {

    /** The captured state (the same array as {@code state}). */
    protected Object[] args;

    public AdviceBase(Object[] state) {
        super(state);
        this.args = state;
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }

    /** The closure body, for closures that override invoke. */
    public abstract Object invoke(Object[] args) throws Throwable;
}
