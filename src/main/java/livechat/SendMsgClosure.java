package livechat;

import com.rallerel.oversea.live.scene.detail.mvp.LiveHotChatData;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveHotChatData.sendMsg}: runs its body, {@code doSendMsg}, with the
 * state the woven method packs, in order: the LiveHotChatData, platform, requestId, content,
 * msgType, liveId, channelId, the join point.
 */
public class SendMsgClosure extends AroundClosure {
    public SendMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveHotChatData.doSendMsg((LiveHotChatData) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (String) st[5], (String) st[6], (JoinPoint) st[7]);
        return null;
    }
}
