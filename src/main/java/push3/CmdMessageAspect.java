/*
 * Adapts a command-message callback to the JoinPointInvoker form. proceed ignores its own args and
 * calls JPushMsgReceiver.handleCmdMessage with the four values in state, cast in the order
 * receiver, Context, CmdMessage, JoinPoint, then returns null.
 */
package push3;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;

import com.rallerel.oversea.push.repository.jpush.JPushMsgReceiver;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CmdMessageAspect extends JoinPointInvoker {
    public CmdMessageAspect(Object[] obj) {
        super(obj);
    }

    @Override
    public Object proceed(Object[] args) {
        JPushMsgReceiver.handleCmdMessage((JPushMsgReceiver)state[0], (Context)state[1], (CmdMessage)state[2], (JoinPoint)state[3]);
        return null;
    }
}
