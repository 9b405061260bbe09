/*
 * Adapts a notification-opened callback to the JoinPointInvoker form. proceed ignores args and
 * hands the four state entries, cast in the order receiver, Context, NotificationMessage,
 * JoinPoint, to JPushMsgReceiver.handleNotificationOpened, then returns null.
 */
package push3;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

import com.rallerel.oversea.push.repository.jpush.JPushMsgReceiver;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NotificationOpenedAspect extends JoinPointInvoker {

    public NotificationOpenedAspect(Object[] obj) {
        super(obj);
    }

    @Override
    public Object proceed(Object[] args) {
        JPushMsgReceiver.handleNotificationOpened((JPushMsgReceiver)state[0], (Context)state[1], (NotificationMessage)state[2], (JoinPoint)state[3]);
        return null;
    }

}
