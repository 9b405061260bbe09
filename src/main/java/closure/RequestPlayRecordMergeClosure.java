package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#requestPlayRecordSync} with the stored closure arguments.
 */
public class RequestPlayRecordMergeClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RequestPlayRecordMergeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot order must match what was stored: presenter, String, JoinPoint. The result is
        // returned through ArgConverter.toObject.
        return ArgConverter.toObject(PlayRecordPresenter.requestPlayRecordSync((PlayRecordPresenter) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
