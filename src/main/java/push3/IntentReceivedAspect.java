/*
 * Adapts an intent-received callback to the JoinPointInvoker form. proceed ignores args, casts the
 * four state entries as receiver, Context, Intent and JoinPoint, calls
 * JPushMsgReceiver.handleIntentReceived, then returns null.
 */
package push3;

import android.content.Context;
import android.content.Intent;

import com.rallerel.oversea.push.repository.jpush.JPushMsgReceiver;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class IntentReceivedAspect extends JoinPointInvoker {

	public IntentReceivedAspect(Object[] obj) {
		super(obj);
	}
	@Override
	public Object proceed(Object[] args) {
		JPushMsgReceiver.handleIntentReceived((JPushMsgReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
		return null;
	}
}
