package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#fetchRecordPage} with the stored closure arguments.
 */
public class RequestRecordLoginClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RequestRecordLoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only two slots are read, the presenter at 0 and the JoinPoint at 1. The result is
        // returned through ArgConverter.toObject.
        return ArgConverter.toObject(PlayRecordPresenter.fetchRecordPage((PlayRecordPresenter) state[0], (JoinPoint) state[1]));
    }
}
