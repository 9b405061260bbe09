package aspectruntime;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the around-advice closures that extend it: AspectJ's {@link AroundClosure} under the
 * name these closures use. The woven method packs its arguments and join point into the
 * closure's state; when the advice proceeds, AspectJ calls {@link #run(Object[])}, which runs the
 * original method body.
 */
public abstract class AdviceBase extends AroundClosure {

    public AdviceBase(Object[] state) {
        super(state);
    }
}
