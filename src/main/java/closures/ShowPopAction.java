package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SlideGoldViewModel.enableShowPop}: runs its body,
 * {@code enableShowPopBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, the join point.
 */
public class ShowPopAction extends AroundClosure {
    public ShowPopAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SlideGoldViewModel.enableShowPopBody((SlideGoldViewModel) st[0], (JoinPoint) st[1]));
    }
}
