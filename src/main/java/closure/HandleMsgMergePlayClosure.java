package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

import presenter.HttpCallbackBase;

public class HandleMsgMergePlayClosure extends JoinPointInvoker
{
    public HandleMsgMergePlayClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Uses the array given to the constructor and ignores args; slots 0 to 2 hold presenter,
        // result and join point.
        PlayRecordPresenter.applyPlayMerge(
                (PlayRecordPresenter) arguments[0],
                (HttpCallbackBase.Result2) arguments[1],
                (JoinPoint) arguments[2]);
        return null;
    }
}
