/*
 * Forwards a stored presenter, a boolean converted by ArgConverter and a JoinPoint to
 * PlayRecordPresenter.requestRecordFirstPage, then boxes the result into an Object.
 */
package playrecord.invoke;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordValueCallI extends JoinPointInvoker
{
    public PlayRecordValueCallI(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        return ArgConverter.toObject(PlayRecordPresenter.requestRecordFirstPage(
                (PlayRecordPresenter) arguments[0],
                ArgConverter.asBoolean(arguments[1]),
                (JoinPoint) arguments[2]));
    }
}
