/*
 * Holds one string constant, the receiver class name described on the field.
 */
package push.meizu;

public class MeizuPushConstants {
    /**
     * 接收魅族推送消息的receiver类名
     */
    public static final String RECEIVER_CLASS = "MZPushMsgReceiver";
}
