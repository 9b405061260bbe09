package app.notice;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;
import com.rallerel.oversea.me.ui.message.MessageNoticeFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into MessageNoticeFragment.handleNoticeList when run is called, and
 * returns null. The state slots are, in order, the fragment, a MessageGetListNoticeEntity and the
 * JoinPoint.
 */
public class MessageNoticeListInvoker extends JoinPointInvoker {

    public MessageNoticeListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; only the array given to the constructor is used.
        MessageNoticeFragment.handleNoticeList((MessageNoticeFragment) state[0], (MessageGetListNoticeEntity) state[1], (JoinPoint) state[2]);
        return null;
    }

}
