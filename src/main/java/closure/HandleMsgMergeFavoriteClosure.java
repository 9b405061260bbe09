package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

import presenter.HttpCallbackBase;

public class HandleMsgMergeFavoriteClosure extends JoinPointInvoker
{
    public HandleMsgMergeFavoriteClosure(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Reads the constructor's array, not args; a slot in the wrong order fails at these casts
        // with ClassCastException.
        PlayRecordPresenter.applyFavoriteMerge(
                (PlayRecordPresenter) arguments[0],
                (HttpCallbackBase.Result2) arguments[1],
                (JoinPoint) arguments[2]);
        return null;
    }
}
