/*
 * Calls SelectedSlideBackController.doAttach with the controller, Context, FrameLayout,
 * SelectedViewPager and JoinPoint taken from the stored argument array, then returns null.
 */
package app.slideback;

import android.content.Context;
import android.widget.FrameLayout;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;
import com.rallerel.oversea.channel.selected.view.slide.SelectedViewPager;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} attach body.
 */
public class SlideBackControllerAttachDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerAttachDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        // The array order is fixed: the advised controller first, the three method arguments next,
        // and the JoinPoint last; any other layout fails at a cast.
        Object[] args = arguments;
        SelectedSlideBackController.doAttach(
                (SelectedSlideBackController) args[0],
                (Context) args[1],
                (FrameLayout) args[2],
                (SelectedViewPager) args[3],
                (JoinPoint) args[4]
        );
        return null;
    }
}
