/*
 * Calls SelectedSlideBackController.applyRalnotixMode with the controller, a boolean flag and the
 * JoinPoint read from the stored arguments, then returns null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} ralnotix mode body.
 */
public class SlideBackControllerRalnotixDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerRalnotixDispatch(Object[] args) {
        super(args);
    }

    /**
     * Unlike most of these dispatchers, invoke declares throws Throwable, so a checked exception
     * from the body can reach the caller.
     */
    @Override
    public Object invoke(Object[] $$args) throws Throwable {
        Object[] args = arguments;
        SelectedSlideBackController.applyRalnotixMode(
                (SelectedSlideBackController) args[0],
                aop.ArgConverter.toBoolean(args[1]),
                (JoinPoint) args[2]
        );
        return null;
    }
}
