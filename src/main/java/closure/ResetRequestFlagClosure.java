package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class ResetRequestFlagClosure extends JoinPointInvoker
{
    public ResetRequestFlagClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Forwards to clearLoadingFlags; any exception propagates, since invoke declares
        // Throwable.
        PlayRecordPresenter.clearLoadingFlags(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
