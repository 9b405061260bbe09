package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SlideGoldViewModel.enableShowGoldTips}: runs its body,
 * {@code enableShowGoldTipsBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, currentIndex, the join point.
 */
public class ShowGoldTipsAction extends AroundClosure {
    public ShowGoldTipsAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SlideGoldViewModel.enableShowGoldTipsBody((SlideGoldViewModel) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
