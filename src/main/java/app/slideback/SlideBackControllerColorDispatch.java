/*
 * Calls SelectedSlideBackController.applySlideBackgroundColor with the controller, an int color
 * and the JoinPoint, and returns null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} background color body.
 */
public class SlideBackControllerColorDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerColorDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        Object[] args = arguments;
        // Slot 1 holds the boxed color, which aop.ArgConverter turns into an int before the call.
        SelectedSlideBackController.applySlideBackgroundColor(
                (SelectedSlideBackController) args[0],
                aop.ArgConverter.toInt(args[1]),
                (JoinPoint) args[2]
        );
        return null;
    }
}
