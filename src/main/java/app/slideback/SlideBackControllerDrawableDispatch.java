package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SelectedSlideBackController;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SelectedSlideBackController} drawable body
 * and returns its result.
 */
public class SlideBackControllerDrawableDispatch extends aop.JoinPointInvoker {
    public SlideBackControllerDrawableDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        // The array captured at construction is read, not $$args. The slots are controller, int,
        // join point, and the drawable is passed back to the caller.
        Object[] args = arguments;
        return SelectedSlideBackController.createFlippedDrawable(
                (SelectedSlideBackController) args[0],
                aop.ArgConverter.toInt(args[1]),
                (JoinPoint) args[2]
        );
    }
}
