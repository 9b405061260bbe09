/*
 * Adapts a notification-received callback to the JoinPointInvoker form. proceed ignores args and
 * passes the state entries, cast as receiver, Context, NotificationMessage and JoinPoint, to
 * JPushMsgReceiver.handleNotificationReceived, then returns null.
 */
package push3;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

import com.rallerel.oversea.push.repository.jpush.JPushMsgReceiver;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NotificationReceivedAspect extends JoinPointInvoker {

	public NotificationReceivedAspect(Object[] obj) {
		super(obj);
	}
	@Override
	public Object proceed(Object[] args) {
		JPushMsgReceiver.handleNotificationReceived((JPushMsgReceiver)state[0], (Context)state[1],
				(NotificationMessage)state[2], (JoinPoint)state[3]);
		return null;
	}
}
