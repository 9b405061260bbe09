/*
 * Unpacks a stored argument array, forwards it to
 * MeCollectContentPresenter.requestCollectWithType_aroundBody0 and boxes the result into an
 * Object.
 */
package playrecord.invoke;

import android.content.Context;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.MeCollectContentPresenter;

import org.aspectj.lang.JoinPoint;

public class MeCollectContentLoadCall extends JoinPointInvoker
{
    public MeCollectContentLoadCall(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Reads the inherited arguments array, not args; slots 0 to 6 hold the presenter, Context,
        // a boolean, three ints and a JoinPoint.
        return ArgConverter.toObject(MeCollectContentPresenter.requestCollectWithType_aroundBody0(
                (MeCollectContentPresenter) arguments[0],
                (Context) arguments[1],
                ArgConverter.asBoolean(arguments[2]),
                ArgConverter.asInt(arguments[3]),
                ArgConverter.asInt(arguments[4]),
                ArgConverter.asInt(arguments[5]),
                (JoinPoint) arguments[6]));
    }
}
