package closures;

import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SlideGoldViewModel.triggerSlideGold}: runs its body,
 * {@code triggerSlideGoldBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, currentIndex, the join point.
 */
public class TriggerSlideGoldAction extends AroundClosure {
    public TriggerSlideGoldAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SlideGoldViewModel.triggerSlideGoldBody((SlideGoldViewModel) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
