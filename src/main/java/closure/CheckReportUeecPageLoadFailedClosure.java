package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;

public class CheckReportUeecPageLoadFailedClosure extends JoinPointInvoker
{
    public CheckReportUeecPageLoadFailedClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Same layout as MeCollectContentReportCall: presenter, int, String, trace object, join
        // point; always returns null.
        PlayRecordPresenter.trackLoadFailure(
                (PlayRecordPresenter) arguments[0],
                ArgConverter.asInt(arguments[1]),
                (String) arguments[2],
                (HttpTraceObject) arguments[3],
                (JoinPoint) arguments[4]);
        return null;
    }
}
