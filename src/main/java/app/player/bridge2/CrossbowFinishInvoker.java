package app.player.bridge2;

import app.core.vod.common.task.PlayContext;
import com.rallerel.oversea.play.player.layer.PlayerLayer;
import com.rallerel.oversea.play.player.layer.PlayerLayer.CrossbowFinishListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.CrossbowFinishListener.onPostExecute}: runs its body,
 * {@code onPostExecuteBody}, with the state the woven method packs, in order: the
 * CrossbowFinishListener, playContext, the join point.
 */
public class CrossbowFinishInvoker extends AroundClosure {
    public CrossbowFinishInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.CrossbowFinishListener.onPostExecuteBody((CrossbowFinishListener) st[0], (PlayContext) st[1], (JoinPoint) st[2]);
        return null;
    }
}
