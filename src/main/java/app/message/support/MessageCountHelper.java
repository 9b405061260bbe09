/*
 * Unread-count helper whose getCount ignores its query and returns 0.
 */
package app.message.support;

/**
 * 消息统计辅助处理类
 */
public final class MessageCountHelper {

    /**
     * 统计未读条数，当前固定返回 0
     */
    public static int getCount(MessageQueryInfo query) {
        return 0;
    }

}
