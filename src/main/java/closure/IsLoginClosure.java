package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class IsLoginClosure extends JoinPointInvoker
{
    public IsLoginClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args)
    {
        // The result is boxed by ArgConverter.toObject so that invoke can return it as an Object.
        return ArgConverter.toObject(PlayRecordPresenter.getLoggedIn(
                (PlayRecordPresenter) arguments[0],
                (JoinPoint) arguments[1]));
    }
}
