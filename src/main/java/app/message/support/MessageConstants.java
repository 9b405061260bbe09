/*
 * Groups the message module's shared constants: type codes, parameter key names for interaction,
 * list query and switch requests, on/off flags with a version string, and link-type bytes with a
 * readable formatter. None of these classes holds state, so callers read the static fields
 * directly.
 */
package app.message.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息常量类集合
 */
public class MessageConstants {

    /**
     * SOURCE retention means the compiler drops this marker, so only source-level tools can see it
     * and reflection never finds it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageMarker {

    }

    /**
     * 消息类型码
     */
    public static final class MessageTypeCodes {
        //消息类型码
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
    }

    /**
     * 消息交互的基础参数
     */
    public static class MessageInteractParams {
        public static final String UUID_KEY = "uuid";
        //用户登录凭据
        public static final String TICKET_KEY = "ticket";
        //请求来源
        public static final String FROM_KEY = "from";
        //设备标识
        public static final String DID_KEY = "did";
        public static final String EID_KEY = "eid";
        public static final String IS_INTERACT_KEY = "isInteract";
    }

    /**
     * 消息列表请求的基础参数
     */
    public static class MessageQueryParams {
        //消息类型
        public static final String MESSAGE_TYPE_KEY = "messageType";
        //页码数
        public static final String PAGE_NO_KEY = "pageNo";
        //每页最多数
        public static final String PAGE_SIZE_KEY = "pageSize";

    }

    /**
     * 消息开关的基础参数
     */
    public static class MessageSwitchParams {
        //类型
        public static final String TYPE_KEY = "type";
        //开关标识
        public static final String SWITCH_KEY = "switch";
        //是否同步
        public static final String SYNC_KEY = "sync";
    }

    /**
     * 消息标识常量
     */
    public static final class MessageFlags {

        public static final int FLAG_OFF = 0;
        public static final int FLAG_ON = 1;
        /**
         * Stored as text, unlike the int flags beside it.
         */
        public static final String VERSION = "2";

        public MessageFlags() {
        }

    }

    /**
     * 消息链接类型
     */
    public static final class MessageLinkType {

        /**
         * describe has no case for NONE, so 0 is reported there as UNKNOWN.
         */
        public static final byte NONE = 0;
        public static final byte VOD = 1;
        public static final byte LIVE = 2;
        public static final byte H5 = 3;
        public static final byte VIP = 4;

        public MessageLinkType() {
        }

        /**
         * Builds a label from the name in brackets plus the raw number: describe(3) gives
         * "MessageLinkType[H5](3)". Any value without a case falls to the default, so 0, a
         * negative byte such as -1 or anything above 4 gives "MessageLinkType[UNKNOWN](0)",
         * "MessageLinkType[UNKNOWN](-1)" and so on.
         */
        public static String describe(byte type) {
            StringBuilder sb = new StringBuilder();
            sb.append("MessageLinkType[");
            switch (type) {
                case VOD:
                    sb.append("VOD");
                    break;
                case LIVE:
                    sb.append("LIVE");
                    break;
                case H5:
                    sb.append("H5");
                    break;
                case VIP:
                    sb.append("VIP");
                    break;
                default:
                    sb.append("UNKNOWN");
                    break;
            }
            sb.append("](").append(type).append(")");
            return sb.toString();
        }

    }
}
