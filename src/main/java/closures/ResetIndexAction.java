package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SlideGoldViewModel.resetIndex}: runs its body, {@code resetIndexBody},
 * with the state the woven method packs, in order: the SlideGoldViewModel, the join point.
 */
public class ResetIndexAction extends AroundClosure {
    public ResetIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SlideGoldViewModel.resetIndexBody((SlideGoldViewModel) st[0], (JoinPoint) st[1]);
        return null;
    }
}
