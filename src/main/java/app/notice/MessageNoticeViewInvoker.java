package app.notice;

import android.view.View;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.me.ui.message.MessageNoticeFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into MessageNoticeFragment.onNoticeItemClick, and returns null. The
 * state slots are, in order, the fragment, the clicked View, a boxed int and the JoinPoint.
 */
public class MessageNoticeViewInvoker extends JoinPointInvoker {

    public MessageNoticeViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int slot is unboxed through ArgConverter.intValue before the call.
        MessageNoticeFragment.onNoticeItemClick((MessageNoticeFragment) state[0], (View) state[1], ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }

}
