package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class ToggleLoadingViewClosure extends JoinPointInvoker
{
    public ToggleLoadingViewClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Presenter in slot 0, join point in slot 1; the args parameter is not read.
        PlayRecordPresenter.notifyRequesting(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
