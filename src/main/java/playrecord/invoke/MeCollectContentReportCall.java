/*
 * Unpacks a stored argument array and passes it to
 * MeCollectContentPresenter.checkReportUEECPageLoadFailed_aroundBody2, then returns null.
 */
package playrecord.invoke;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.MeCollectContentPresenter;
import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;

public class MeCollectContentReportCall extends JoinPointInvoker
{
    public MeCollectContentReportCall(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Reads the inherited arguments array: presenter, an int converted by ArgConverter, a
        // String, an HttpTraceObject and a JoinPoint.
        MeCollectContentPresenter.checkReportUEECPageLoadFailed_aroundBody2(
                (MeCollectContentPresenter) arguments[0],
                ArgConverter.asInt(arguments[1]),
                (String) arguments[2],
                (HttpTraceObject) arguments[3],
                (JoinPoint) arguments[4]);
        return null;
    }
}
