package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class IsRequestingClosure extends JoinPointInvoker
{
    public IsRequestingClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Returns the boxed result of isBusy; only slots 0 and 1 are read.
        return ArgConverter.toObject(PlayRecordPresenter.isBusy(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]));
    }
}
