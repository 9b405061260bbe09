package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

import presenter.HttpCallbackBase;

public class HandleMsgPlayRecordDeleteClosure extends JoinPointInvoker
{
    public HandleMsgPlayRecordDeleteClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Reads the array stored at construction, not the args parameter; slots hold presenter,
        // result and join point, in that order.
        PlayRecordPresenter.applyRecordDelete(
                (PlayRecordPresenter) arguments[0],
                (HttpCallbackBase.Result2) arguments[1],
                (JoinPoint) arguments[2]);
        return null;
    }
}
