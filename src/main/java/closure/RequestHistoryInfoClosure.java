package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#requestHistoryInfoBody} with the stored closure arguments.
 */
public class RequestHistoryInfoClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RequestHistoryInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The presenter is at 0, the String at 1 and the JoinPoint at 2. The args parameter of
        // invoke is never read.
        return ArgConverter.toObject(PlayRecordPresenter.requestHistoryInfoBody((PlayRecordPresenter) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
