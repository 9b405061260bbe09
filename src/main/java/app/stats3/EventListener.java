package app.stats3;

import java.util.Map;

/**
 * 基础统计的监听器
 */

public interface EventListener {
    /**
     * 事件统计回调，用来给客户端处理业务
     */
    void onEvent(String eventType, Map<String, String> events);
}
