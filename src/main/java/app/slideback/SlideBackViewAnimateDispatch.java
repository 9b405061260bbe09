/*
 * Calls SlideBackView.animateToRate for the view in slot 0 with a float, a boolean and the
 * JoinPoint, then returns null.
 */
package app.slideback;

import com.rallerel.oversea.channel.selected.view.slide.SlideBackView;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link SlideBackView} animation body.
 */
public class SlideBackViewAnimateDispatch extends aop.JoinPointInvoker {
    public SlideBackViewAnimateDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        Object[] args = arguments;
        // aop.ArgConverter converts slots 1 and 2 to a float and a boolean before the call.
        SlideBackView.animateToRate(
                (SlideBackView) args[0],
                aop.ArgConverter.toFloat(args[1]),
                aop.ArgConverter.toBoolean(args[2]),
                (JoinPoint) args[3]
        );
        return null;
    }
}
