/*
 * Invokes DetailsFragment's circle-drawing body on a Canvas and RectF taken from the state array.
 */
package details;

import android.graphics.Canvas;
import android.graphics.RectF;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class DrawCircleAdvice extends JoinPointInvoker
{
    public DrawCircleAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots hold the fragment, Canvas, RectF, then JoinPoint; no value is passed on, so run
        // returns null.
        DetailsFragment.drawCircle_aroundBody142(((DetailsFragment) state[0]), ((Canvas) state[1]), ((RectF) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
