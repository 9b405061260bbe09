package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class OnDestroyClosure extends JoinPointInvoker
{
    public OnDestroyClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Forwards to cleanupOnDestroy with presenter and join point; invoke always returns null.
        PlayRecordPresenter.cleanupOnDestroy(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
