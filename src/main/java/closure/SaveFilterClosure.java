/*
 * Holds a captured argument array so that invoke can pass its first two entries, a
 * PlayRecordPresenter and a JoinPoint, to PlayRecordPresenter.noopAction and return null.
 */
package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class SaveFilterClosure extends JoinPointInvoker
{
    public SaveFilterClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        PlayRecordPresenter.noopAction(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
