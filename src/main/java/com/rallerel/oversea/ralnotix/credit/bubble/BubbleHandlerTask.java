/*
 * Invokes InnerHandler.handleMessageBody with slots {handler, Message, joinPoint} from the
 * inherited args array. run ignores its own parameter and returns null because the body is void.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.os.Message;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BubbleHandlerTask extends JoinPointInvoker {

    public BubbleHandlerTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        RalnotixCreditBubble.InnerHandler.handleMessageBody((RalnotixCreditBubble.InnerHandler) args[0], (Message) args[1], (JoinPoint) args[2]);
        return null;
    }


}
