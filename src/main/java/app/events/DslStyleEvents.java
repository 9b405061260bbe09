package app.events;

import eventbus.BaseEvent;

/**
 * 动态化消息
 */
public class DslStyleEvents extends BaseEvent {
    /**
     * 动态化-加载样式成功
     */
    public static final String LOAD_DSL_STYLE_SUCCESS = "load_dsl_style_success";
}
