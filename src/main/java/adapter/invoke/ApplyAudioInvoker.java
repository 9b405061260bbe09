/*
 * Replays a captured call by invoking the static PlayerInfoAdapter.applyAudio with arguments cast
 * back from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ApplyAudioInvoker extends JoinPointInvoker {

    public ApplyAudioInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The slots are adapter, audio bean and join point, in that order. Any result of the call
        // is discarded and invoke returns null.
        PlayerInfoAdapter.applyAudio((PlayerInfoAdapter) this.state[0],(PlayerAudioEntity.AudioBean) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
