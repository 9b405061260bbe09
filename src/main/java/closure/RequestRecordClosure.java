package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#refreshOrLoadMore} with the stored closure arguments.
 */
public class RequestRecordClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RequestRecordClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The presenter is at 0 and the JoinPoint at 3. Slots 1 and 2 go through
        // ArgConverter.toBoolean, and the result through ArgConverter.toObject before it is
        // returned.
        return ArgConverter.toObject(PlayRecordPresenter.refreshOrLoadMore((PlayRecordPresenter) state[0], ArgConverter.toBoolean(state[1]), ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]));
    }
}
