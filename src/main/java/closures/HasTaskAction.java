package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SlideGoldViewModel.hasTask}: runs its body, {@code hasTaskBody}, with
 * the state the woven method packs, in order: the SlideGoldViewModel, the join point.
 */
public class HasTaskAction extends AroundClosure {
    public HasTaskAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SlideGoldViewModel.hasTaskBody((SlideGoldViewModel) st[0], (JoinPoint) st[1]));
    }
}
