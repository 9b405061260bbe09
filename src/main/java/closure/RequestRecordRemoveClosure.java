package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class RequestRecordRemoveClosure extends JoinPointInvoker
{
    public RequestRecordRemoveClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Slot 1 is cast to a raw List, so its element types are not checked here; the result is
        // boxed.
        return ArgConverter.toObject(PlayRecordPresenter.deleteRecords(
                (PlayRecordPresenter) arguments[0],
                (List) arguments[1],
                (JoinPoint) arguments[2]));
    }
}
