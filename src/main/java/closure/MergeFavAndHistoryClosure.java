package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#mergeRecords} with the stored closure arguments.
 */
public class MergeFavAndHistoryClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public MergeFavAndHistoryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads from state, not the args parameter: the presenter, two Strings, then the
        // JoinPoint. Storing them in another order breaks these casts.
        PlayRecordPresenter.mergeRecords((PlayRecordPresenter) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
