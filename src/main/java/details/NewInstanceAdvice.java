/*
 * Invokes the DetailsFragment instance-creating body with a Bundle and returns what that body
 * returns.
 */
package details;

import android.os.Bundle;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 实例化播放页
 */
public class NewInstanceAdvice extends JoinPointInvoker
{
    public NewInstanceAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // There is no fragment slot here: slot 0 is the Bundle and slot 1 the JoinPoint.
        return DetailsFragment.newInstance_aroundBody0(((Bundle) state[0]), ((JoinPoint) state[1]));
    }
}
