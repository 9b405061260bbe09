/*
 * Collects the string keys for messages shared across the playback screen, such as activity and
 * fragment traffic and gift, chat, camera and casting events, on a BeaconBuilder subclass that
 * only adds a toString for logs. Unlike the layer keys, the values do not all follow one style.
 * Most MSG_ keys repeat their name in upper case, while the short group keys, the restore flag,
 * the camera refresh key and the device panel keys are lower case. String matching is case
 * sensitive, so each key must be used exactly as written here.
 */
package app.beacon

import com.cyvenor.mgfp.beacon.BeaconBuilder

/**
 * Declares no state of its own; action and target come from BeaconBuilder.
 */
class SharedMessage : BeaconBuilder() {

    override fun toString(): String {
        // Formats like LayersMessage but with its own literal prefix, so a log line shows which of
        // the two subclasses produced it.
        return "ErlangSharedMessage@${hashCode()}; action : $action; Target : $target"
    }

    /**
     * The lower-case entries from ACTIVITY_IS_RESTORE to LAYERS differ in style from the MSG_ keys
     * that follow. Any new value must not repeat an existing string, because two keys with the
     * same text cannot be told apart.
     */
    companion object {

        /**
         * 记录是否恢复播放页
         */
        const val ACTIVITY_IS_RESTORE = "activity_is_restore"

        /**
         * 通用消息 --- activity
         */
        const val ACTIVITY = "activity"

        /**
         * 通用消息 --- fragment
         */
        const val FRAGMENT = "fragment"

        /**
         * 通用消息 --- detail
         */
        const val DETAIL = "detail"

        /**
         * hot chat 消息交互
         */
        const val HOT_CHAT = "hot_chat"

        /**
         * 礼物模块消息
         */
        const val GIFT_ADAPTER = "gift_adapter"

        /**
         * 通用消息 --- layers
         */
        const val LAYERS = "layers"

        /**
         * 关闭播放页面
         */
        const val MSG_FINISH_ACTIVITY = "MSG_FINISH_ACTIVITY"

        /**
         * 展开/收起播放器 activity -- fragment
         */
        const val MSG_CHANGE_SCREEN_STATE = "MSG_CHANGE_SCREEN_STATE"

        /**
         * activity控制fragment操作 activity -- fragment
         */
        const val MSG_CHANGE_ROOM_ACTION = "MSG_CHANGE_ROOM_ACTION"

        /**
         * back键点击 activity -- fragment
         */
        const val MSG_CLICK_BACK_MSG = "MSG_CLICK_BACK_MSG"

        /**
         * 横屏情况 竖屏
         */
        const val MSG_LOCK_OR_UNLOCK = "MSG_LOCK_OR_UNLOCK"

        /**
         * dlna开始
         */
        const val MSG_DLNA_START = "MSG_DLNA_START"

        /**
         * dlna停止
         */
        const val MSG_DLNA_STOP = "MSG_DLNA_STOP"

        /**
         * 显示机位浮层
         */
        const val MSG_SHOW_CAMERA_FLOAT = "MSG_SHOW_CAMERA_FLOAT"

        /**
         * This is a separate key from MSG_SHOW_CAMERA_FLOAT above, and the two values differ only
         * by the TIP segment.
         */
        const val MSG_SHOW_CAMERA_TIP_FLOAT = "MSG_SHOW_CAMERA_TIP_FLOAT"
        /**
         * 切换清晰度上报机位数据
         */
        const val MSG_CAMERA_CLICK_DATA = "MSG_CAMERA_CLICK_DATA"

        /**
         * 自动拉起机位浮层
         */
        const val MSG_AUTO_PULL_CAMERA_FLOAT = "MSG_AUTO_PULL_CAMERA_FLOAT"

        /**
         * 显示点击机位的引导图
         */
        const val MSG_SHOW_CLICK_CAMERA_GUIDE = "MSG_SHOW_CLICK_CAMERA_GUIDE"


        /**
         * Undocumented; its value repeats its name in upper case.
         */
        const val MSG_UPDATE_THEME_STATE = "MSG_UPDATE_THEME_STATE"

        /**
         * 礼物刚添加进模块
         */
        const val MSG_SELF_SEND_GIF = "MSG_SELF_SEND_GIF"

        /**
         * 礼物发送请求成功
         */
        const val SEND_GIFT_SUCCESS = "SEND_GIFT_SUCCESS"

        /**
         * im新消息
         */
        const val MSG_RECEIVE_NEW_WORDS = "MSG_RECEIVE_NEW_WORDS"

        /**
         * 后退键消息
         */
        const val MSG_BACK = "MSG_BACK"

        /**
         * 更新自己发言
         */
        const val MSG_SEND_SELF_CHAT = "MSG_SEND_SELF_CHAT"

        /**
         * 切机位展示首帧gif
         */
        const val MSG_REFRESH_CAMERA_VIEW = "msg_refresh_camera_view"

        /**
         * Starts a run of undocumented keys whose values repeat their names in upper case.
         */
        const val MSG_SHOW_HALF_WEB_VIEW = "MSG_SHOW_HALF_WEB_VIEW"

        const val MSG_SHOW_GIFT_FRAGMENT = "MSG_SHOW_GIFT_FRAGMENT"

        const val MSG_SHOW_GIFT_PACKAGE = "MSG_SHOW_GIFT_PACKAGE"

        const val MSG_SHOW_HOST_INPUT = "MSG_SHOW_HOST_INPUT"

        const val MSG_LIVE_YELLING_OPEN_STYLE = "MSG_LIVE_YELLING_OPEN_STYLE"

        const val MSG_REFRESH_GIFT = "MSG_REFRESH_GIFT"

        const val MSG_LIVE_SET_INPUT_TEXT = "MSG_LIVE_SET_INPUT_TEXT"

        const val MSG_REFRESH_DATA = "MSG_REFRESH_DATA"

        const val MSG_USER_CLICK_CONTINUE = "MSG_USER_CLICK_CONTINUE"

        /**
         * 广告弹幕消息
         */
        const val MSG_AD_BULLET = "MSG_AD_BULLET"

        /**
         * 更新广告对象
         */
        const val MSG_AD_UPDATE = "MSG_AD_UPDATE"

        /**
         * 更新预热直播间数据
         */
        const val MSG_REFRESH_DETAIL = "MSG_REFRESH_DETAIL"

        /**
         * Undocumented; its value equals its name in upper case.
         */
        const val MSG_CAMERA_VIEW_HIDE = "MSG_CAMERA_VIEW_HIDE"

        /**
         * 用户信息变更
         */
        const val MSG_USER_INFO_CHANGE_MSG = "MSG_USER_INFO_CHANGE_MSG"

        /**
         * Undocumented; its value equals its name in upper case.
         */
        const val MSG_CHANGE_DLNA_ICON_VISIBILITY = "MSG_CHANGE_DLNA_ICON_VISIBILITY"

        /**
         * The four device panel keys come in show and hide pairs for full screen and half screen.
         * Unlike the MSG_ keys, their values are lower case with underscores.
         */
        const val SHOW_FULLSCREEN_DEVICE_PANEL = "show_fullscreen_device_panel"

        const val HIDE_FULLSCREEN_DEVICE_PANEL = "hide_fullscreen_device_panel"

        const val SHOW_HALFSCREEN_DEVICE_PANEL = "show_halfscreen_device_panel"

        const val HIDE_HALFSCREEN_DEVICE_PANEL = "hide_halfscreen_device_panel"

        /**
         * Also lower case, so it does not match the upper-case spelling of its own constant name.
         */
        const val CAMERA_ENTRY_CLICK = "camera_entry_click"
    }
}
