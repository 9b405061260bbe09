package app.events;

import eventbus.BaseEvent;

/**
 * 弹窗与页面事件
 */
public class PopupEvents extends BaseEvent {
    /**
     * Dialog弹窗展示
     */
    public static final String DIALOG_POP_SHOW = "dialog_pop_show";
    /**
     * vip弹窗展示
     */
    public static final String VIP_POP_SHOW = "vip_pop_show";
    /**
     * vip弹窗关闭
     */
    public static final String VIP_POP_DISMISS = "vip_pop_dismiss";
    /**
     * 底部弹窗展示
     */
    public static final String POP_BOTTOM_DIALOG_SHOW = "pop_bottom_dialog_show";
    /**
     * 其他弹窗展示
     */
    public static final String OTHER_POP_SHOW = "other_pop_show";

    /**
     * 进入主界面
     */
    public static final String ENTER_MAIN_PAGE = "enter_main_page";

    /**
     * 离开页面
     */
    public static final String ENTER_LEAVE_PAGE = "enter_LEAVE_page";

    /**
     * 进入海报页面
     */
    public static final String ENTER_POSTER_VIEW = "enter_poster_view";

    /**
     * Values are matched as exact strings, so case matters when they are compared. Keep new names
     * in the same lower-case, underscore form.
     */
    public static final String SWITCH_TAB_PAGE = "switch_tab_page";

    /**
     * For {@link #SWITCH_TAB_PAGE}: the tab to switch to ("home", "shorts", "search" or "me").
     */
    public String tabName;
}
