/*
 * Invokes DetailsFragment's updateMemoryDB4Playing body with the fragment and JoinPoint from the
 * state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

/**
 * 更新内存数据源
 */
public class UpdateMemoryDb4PlayingAdvice extends JoinPointInvoker
{
    public UpdateMemoryDb4PlayingAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // The class name spells Db while the called body spells DB; run returns null after the
        // call.
        DetailsFragment.updateMemoryDB4Playing_aroundBody54(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
