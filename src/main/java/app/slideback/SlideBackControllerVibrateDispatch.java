/*
 * Calls SelectedSlideBackController.doVibrate with the controller in slot 0 and the JoinPoint in
 * slot 1, returning null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} vibrate body.
 */
public class SlideBackControllerVibrateDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerVibrateDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        // Reads the inherited arguments array; the $$args parameter is ignored.
        Object[] args = arguments;
        SelectedSlideBackController.doVibrate(
                (SelectedSlideBackController) args[0],
                (JoinPoint) args[1]
        );
        return null;
    }
}
