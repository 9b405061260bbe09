/*
 * Calls SelectedSlideBackController.handleSlideTrigger with the controller from slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} trigger body.
 */
public class SlideBackControllerTriggerDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerTriggerDispatch(Object[] args) {
        super(args);
    }

    /**
     * Declares throws Throwable, so checked exceptions from the body propagate to the caller.
     */
    @Override
    public Object invoke(Object[] $$args) throws Throwable {
        Object[] args = arguments;
        SelectedSlideBackController.handleSlideTrigger(
                (SelectedSlideBackController) args[0],
                (JoinPoint) args[1]
        );
        return null;
    }
}
