package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SlideGoldViewModel.getSlideGoldTask}: runs its body,
 * {@code getSlideGoldTaskBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, the join point.
 */
public class SlideGoldTaskAction extends AroundClosure {
    public SlideGoldTaskAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SlideGoldViewModel.getSlideGoldTaskBody((SlideGoldViewModel) st[0], (JoinPoint) st[1]);
        return null;
    }
}
