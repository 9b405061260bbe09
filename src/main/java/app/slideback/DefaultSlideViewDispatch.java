/*
 * Calls DefaultSlideView.drawSlide and returns null, since the drawing body yields no value.
 */
package app.slideback;

import android.graphics.Canvas;

import com.rallerel.oversea.channel.selected.view.slide.DefaultSlideView;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the advised {@link DefaultSlideView} drawing body.
 */
public class DefaultSlideViewDispatch extends aop.JoinPointInvoker {
    public DefaultSlideViewDispatch(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] $$args) {
        // Reads the inherited arguments array, not the invoke parameter; its slots hold the view,
        // the Canvas, a boxed float and the JoinPoint, in that order.
        Object[] args = arguments;
        DefaultSlideView.drawSlide(
                (DefaultSlideView) args[0],
                (Canvas) args[1],
                aop.ArgConverter.toFloat(args[2]),
                (JoinPoint) args[3]
        );
        return null;
    }
}
