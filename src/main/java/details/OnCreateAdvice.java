/*
 * Invokes DetailsFragment's onCreate body with a Bundle from the state array.
 */
package details;

import android.os.Bundle;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class OnCreateAdvice extends JoinPointInvoker
{
    public OnCreateAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // A null Bundle in slot 1 passes the cast without error and reaches the body.
        DetailsFragment.onCreate_aroundBody4(((DetailsFragment) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
