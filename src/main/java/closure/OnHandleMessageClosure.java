package closure;

import android.os.Message;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

/**
 * Runs {@link PlayRecordPresenter#dispatchMessage} with the stored closure arguments.
 */
public class OnHandleMessageClosure extends JoinPointInvoker{
    /**
     * Instantiates a new Join point invoker proxy.
     *
     * @param args the args
     */
    public OnHandleMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // state[1] is cast to android.os.Message. The JoinPoint comes last at index 2, after the
        // presenter and the message.
        PlayRecordPresenter.dispatchMessage((PlayRecordPresenter) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
