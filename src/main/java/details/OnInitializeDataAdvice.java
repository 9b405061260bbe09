/*
 * Invokes DetailsFragment's data-initialisation body with a Bundle pulled from the state array.
 */
package details;

import android.os.Bundle;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 播放页 入参初始化
 */
public class OnInitializeDataAdvice extends JoinPointInvoker
{
    public OnInitializeDataAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // The order is fragment, Bundle, JoinPoint; a null Bundle passes the cast and reaches the
        // body.
        DetailsFragment.onInitializeData_aroundBody8(((DetailsFragment) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
