/*
 * Passes the stored presenter and JoinPoint, taken from the inherited arguments array, to
 * PlayRecordPresenter.refreshRecords and returns null.
 */
package playrecord.invoke;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordVoidCallG extends JoinPointInvoker
{
    public PlayRecordVoidCallG(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        PlayRecordPresenter.refreshRecords(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
