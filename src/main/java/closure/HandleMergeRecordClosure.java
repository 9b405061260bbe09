package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class HandleMergeRecordClosure extends JoinPointInvoker
{
    public HandleMergeRecordClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Only two slots are read, the presenter and then the join point; args is ignored.
        PlayRecordPresenter.refreshIfIdle(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]);
        return null;
    }
}
