/*
 * Adapts a custom-message callback to the JoinPointInvoker form. proceed ignores args and passes
 * the four state values, cast as receiver, Context, CustomMessage and JoinPoint, to
 * JPushMsgReceiver.handleCustomMessage, then returns null.
 */
package push3;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;

import com.rallerel.oversea.push.repository.jpush.JPushMsgReceiver;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CustomMessageAspect extends JoinPointInvoker {

    public CustomMessageAspect(Object[] obj) {
        super(obj);
    }

    @Override
    public Object proceed(Object[] args) {
    	JPushMsgReceiver.handleCustomMessage((JPushMsgReceiver)state[0], (Context)state[1], (CustomMessage)state[2], (JoinPoint)state[3]);
        return null;
    }
}
