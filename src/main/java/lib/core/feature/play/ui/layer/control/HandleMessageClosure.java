package lib.core.feature.play.ui.layer.control;

import android.os.Message;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import com.rallerel.oversea.play.player.layer.control.ControlLayer.InternalHandler;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.InternalHandler.handleMessage}: runs its body,
 * {@code handleMessageBody}, with the state the woven method packs, in order: the InternalHandler,
 * msg, the join point.
 */
public class HandleMessageClosure extends AroundClosure {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.InternalHandler.handleMessageBody((InternalHandler) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
