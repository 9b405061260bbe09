/*
 * Invokes DetailsFragment's play request body with a PlayerVideoSubBean and a String from the
 * state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class RequestPlayAdvice  extends JoinPointInvoker
{
    public RequestPlayAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Slots hold the fragment, sub bean, String and JoinPoint; a null String passes the cast
        // unchanged.
        DetailsFragment.requestPlay_aroundBody104(((DetailsFragment) state[0]), ((PlayerVideoSubBean) state[1]), ((String) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
