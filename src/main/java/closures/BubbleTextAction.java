package closures;

import android.content.Context;
import com.rallerel.oversea.ralnotix.viewmodel.SlideGoldViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SlideGoldViewModel.getBubbleText}: runs its body,
 * {@code getBubbleTextBody}, with the state the woven method packs, in order: the
 * SlideGoldViewModel, context, the join point.
 */
public class BubbleTextAction extends AroundClosure {
    public BubbleTextAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SlideGoldViewModel.getBubbleTextBody((SlideGoldViewModel) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
