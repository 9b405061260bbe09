package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class IsFilterClosure extends JoinPointInvoker
{
    public IsFilterClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // Returns the getFilter result through ArgConverter.toObject; slots 0 and 1 hold presenter
        // and join point.
        return ArgConverter.toObject(PlayRecordPresenter.getFilter(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]));
    }
}
