/*
 * Invokes DetailsFragment's module request handler with a flag read from the state array.
 */
package details;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 模块请求数据
 */
public class HandleModuleRequestAdvice extends JoinPointInvoker
{
    public HandleModuleRequestAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable
    {
        // ArgConverter.toBoolean turns slot 1 into the boolean argument before the call, and run
        // then returns null.
        DetailsFragment.handleModuleRequest_aroundBody24(((DetailsFragment) state[0]), ArgConverter.toBoolean(state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
