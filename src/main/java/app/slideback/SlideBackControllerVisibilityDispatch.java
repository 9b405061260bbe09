/*
 * Calls SelectedSlideBackController.updateVisibility with the controller, a boolean and the
 * JoinPoint from the stored arguments, and returns null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} visibility body.
 */
public class SlideBackControllerVisibilityDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerVisibilityDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        Object[] args = arguments;
        // aop.ArgConverter turns the boxed value in slot 1 into a boolean; a wrong type in slot 0
        // or slot 2 fails at its cast.
        SelectedSlideBackController.updateVisibility(
                (SelectedSlideBackController) args[0],
                aop.ArgConverter.toBoolean(args[1]),
                (JoinPoint) args[2]
        );
        return null;
    }
}
