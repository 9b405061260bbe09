package closure;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#requestFavoriteSync} with the stored closure arguments.
 */
public class RequestFavoriteRecordMergeClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public RequestFavoriteRecordMergeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads presenter, String and JoinPoint from state in that order. The args parameter is
        // not used, and the result passes through ArgConverter.toObject.
        return ArgConverter.toObject(PlayRecordPresenter.requestFavoriteSync((PlayRecordPresenter) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
