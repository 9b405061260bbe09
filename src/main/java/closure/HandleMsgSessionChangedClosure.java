package closure;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#onSessionChanged} with the stored closure arguments.
 */
public class HandleMsgSessionChangedClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public HandleMsgSessionChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Only the presenter and the JoinPoint are stored. The method returns null whatever
        // onSessionChanged does.
        PlayRecordPresenter.onSessionChanged((PlayRecordPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
