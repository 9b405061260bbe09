package livechat;

import app.aspect.JoinPointInvoker;
import com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatPresenter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveHotChatPresenter.sendNormalMsg}: runs its body,
 * {@code forwardSendMsg}, with the state the woven method packs, in order: the
 * LiveHotChatPresenter, frontId, chatId, keyWords, liveId, streamId, the join point.
 */
public class SendNormalMsgClosure extends JoinPointInvoker {
    public SendNormalMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveHotChatPresenter.forwardSendMsg((LiveHotChatPresenter) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (String) st[5], (JoinPoint) st[6]);
        return null;
    }
}
