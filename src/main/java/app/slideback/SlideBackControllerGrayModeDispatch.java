/*
 * Calls SelectedSlideBackController.applyGrayMode for the controller in slot 0 with a boolean and
 * the JoinPoint, returning null because the body returns nothing.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} gray mode body.
 */
public class SlideBackControllerGrayModeDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerGrayModeDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        Object[] args = arguments;
        // aop.ArgConverter unboxes slot 1 to a boolean; slot 2 must hold the JoinPoint.
        SelectedSlideBackController.applyGrayMode(
                (SelectedSlideBackController) args[0],
                aop.ArgConverter.toBoolean(args[1]),
                (JoinPoint) args[2]
        );
        return null;
    }
}
