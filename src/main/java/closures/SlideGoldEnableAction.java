package closures;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixSlideGoldItem;
import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SlideGoldViewModel.slideGoldEnable}: runs its body,
 * {@code slideGoldEnableBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, item, the join point.
 */
public class SlideGoldEnableAction extends AroundClosure {
    public SlideGoldEnableAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(SlideGoldViewModel.slideGoldEnableBody((SlideGoldViewModel) st[0], (RalnotixSlideGoldItem) st[1], (JoinPoint) st[2]));
    }
}
