package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class HandleRecordRemoveClosure extends JoinPointInvoker
{
    public HandleRecordRemoveClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Slot 1 unboxes to a boolean and slot 2 holds the String; this invoker always returns
        // null.
        PlayRecordPresenter.applyRemoveResult(
                (PlayRecordPresenter) arguments[0],
                ArgConverter.asBoolean(arguments[1]),
                (String) arguments[2],
                (JoinPoint) arguments[3]);
        return null;
    }
}
