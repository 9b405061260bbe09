package app.notice;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;
import com.rallerel.oversea.me.ui.message.MessageNoticeFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into MessageNoticeFragment.updateNoticeList, and returns null. The
 * state slots are, in order, the fragment, a MessageGetListNoticeEntity and the JoinPoint, the
 * same layout that MessageNoticeListInvoker uses.
 */
public class MessageNoticeUpdateInvoker extends JoinPointInvoker {

    public MessageNoticeUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MessageNoticeFragment.updateNoticeList((MessageNoticeFragment) state[0], (MessageGetListNoticeEntity) state[1], (JoinPoint) state[2]);
        return null;
    }

}
