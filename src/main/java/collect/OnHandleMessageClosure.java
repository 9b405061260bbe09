package collect;

import android.os.Message;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.onHandleMessage}: runs its body,
 * {@code onHandleMessageBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, msg, the join point.
 */
public class OnHandleMessageClosure extends JoinPointInvoker {
    public OnHandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.onHandleMessageBody((MeCollectContentFragment) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
