package closure;

import android.app.Activity;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.PlayListBean;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class OnItemRecordClickedClosure extends JoinPointInvoker
{
    public OnItemRecordClickedClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Same six-slot layout as PlayRecordActivityCallL, with a PlayListBean in slot 2. Nothing
        // checks the order of the two ints.
        PlayRecordPresenter.openRecord(
                (PlayRecordPresenter) arguments[0],
                (Activity) arguments[1],
                (PlayListBean) arguments[2],
                ArgConverter.asInt(arguments[3]),
                ArgConverter.asInt(arguments[4]),
                (JoinPoint) arguments[5]);
        return null;
    }
}
