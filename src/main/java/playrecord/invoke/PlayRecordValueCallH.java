/*
 * Forwards a stored presenter, a boolean converted by ArgConverter and a JoinPoint to
 * PlayRecordPresenter.requestRecordAllPages, then boxes the result into an Object.
 */
package playrecord.invoke;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordValueCallH extends JoinPointInvoker
{
    public PlayRecordValueCallH(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        return ArgConverter.toObject(PlayRecordPresenter.requestRecordAllPages(
                (PlayRecordPresenter) arguments[0],
                ArgConverter.asBoolean(arguments[1]),
                (JoinPoint) arguments[2]));
    }
}
