/*
 * Supplies the string keys for player layer messages as compile-time constants, alongside a
 * BeaconBuilder subclass whose only own behavior is a toString for logs. Every constant's value is
 * exactly its own name, so the keys are unique within this companion and any string match must use
 * that exact upper-case text. Because the keys are plain strings rather than an enum, the compiler
 * does not check that a sender and a receiver use the same one.
 */
package app.beacon

import com.cyvenor.mgfp.beacon.BeaconBuilder

/**
 * Declares no fields or construction logic of its own; the action and target printed below come
 * from BeaconBuilder.
 */
class LayersMessage : BeaconBuilder() {

    override fun toString(): String {
        // Builds the log text from hashCode() plus the inherited action and target; the prefix is
        // a fixed literal, so renaming the class does not change what is printed.
        return "ErlangLayersMessage@${hashCode()}; action : $action; Target : $target"
    }

    /**
     * Every key is a const val, so each use is inlined as a literal where it is read, and changing
     * a value means recompiling every module that reads it.
     */
    companion object {

        /**
         * 显示分享控件 layer --- share
         */
        const val MSG_SHOW_SHARE = "MSG_SHOW_SHARE"

        /**
         * 显示清晰度控件 layer --- definition
         */
        const val MSG_SHOW_DEFINITION = "MSG_SHOW_DEFINITION"

        /**
         * 显示错误控件 layer --- error
         */
        const val MSG_SHOW_ERROR = "MSG_SHOW_ERROR"

        /**
         * 显示免费看控件 layer --- freeview
         */
        const val MSG_SHOW_FREE_VIEW = "MSG_SHOW_FREE_VIEW"

        /**
         * 显示loading控件 layer --- loading
         */
        const val MSG_SHOW_LOADING = "MSG_SHOW_LOADING"

        /**
         * 显示开通vip控件 layer --- vip
         */
        const val MSG_SHOW_VIP = "MSG_SHOW_VIP"

        /**
         * dlna选集面板 layer --- dlna选集
         */
        const val MSG_CLICK_DLNA = "MSG_CLICK_DLNA"

        /**
         * 修改清晰度
         */
        const val MSG_CHANGE_DEFINITION = "MSG_CHANGE_DEFINITION"

        /**
         * 免费继续播放
         */
        const val MSG_FREE_CONTINUE_PLAY = "MSG_FREE_CONTINUE_PLAY"

        /**
         * 显示隐藏控制栏
         */
        const val MSG_CONTROL_SHOW = "MSG_CONTROL_SHOW"

        /**
         * 显示隐藏控制栏
         */
        const val MSG_CONTROL_SHOW_BY_CLICK = "MSG_CONTROL_SHOW_BY_CLICK"

        /**
         * 显示弹幕 layer -- danmaku 切换弹幕显示
         */
        const val MSG_BARRAGE_SHOW = "MSG_BARRAGE_SHOW"

        /**
         * 设置弹幕高度
         */
        const val MSG_BARRAGE_CHANGE_HEIGHT = "MSG_BARRAGE_CHANGE_HEIGHT"

        /**
         * 设置弹幕透明度
         */
        const val MSG_BARRAGE_CHANGE_ALPH = "MSG_BARRAGE_CHANGE_ALPH"

        /**
         * 设置弹幕速度
         */
        const val MSG_BARRAGE_CHANGE_SPEED = "MSG_BARRAGE_CHANGE_SPEED"

        /**
         * 设置弹幕字体大小
         */
        const val MSG_BARRAGE_CHANGE_FONT_SIZE = "MSG_BARRAGE_CHANGE_FONT_SIZE"

        /**
         * 视频播放暂停
         */
        const val MSG_PLAY_OR_PAUSE = "MSG_PLAY_OR_PAUSE"

        /**
         * 清晰度刷新url
         */
        const val MSG_REFRESH_SOURCE = "MSG_REFRESH_SOURCE"

        /**
         * 视频刷新
         */
        const val MSG_RENDER_FRAME = "MSG_RENDER_FRAME"

        /**
         * 广告请求召唤
         */
        const val MSG_AD_REQUEST = "MSG_AD_REQUEST"

        /**
         * 前贴广告是否执行中
         */
        const val IS_PRE_AD_RUNNING = "IS_PRE_AD_RUNNING"

        /**
         * 广告结束
         */
        const val MSG_AD_END = "MSG_AD_END"

        /**
         * 通用广告通知--播放页
         */
        const val MSG_AD_NOTICE = "MSG_AD_NOTICE"

        /**
         * 广告清空
         */
        const val MSG_AD_CLEAR = "MSG_AD_CLEAR"

        /**
         * 自定义弹屏消息
         */
        const val MSG_SHOW_DROP_TOAST = "MSG_SHOW_DROP_TOAST"

        /**
         * 投屏音量调节
         */
        const val MSG_TOUPING_VOLUME_MSG = "MSG_TOUPING_VOLUME_MSG"

        /**
         * INIT preview
         */
        const val MSG_INIT_PREVIEW = "MSG_INIT_PREVIEW"

        /**
         * INIT preview END
         */
        const val MSG_PREVIEW_END = "MSG_PREVIEW_END"

        /**
         * 点击播放控件发送点击事件
         */
        const val MSG_PLAY_CONTENT_CLICK = "MSG_PLAY_CONTENT_CLICK"

        /**
         * 播放渲染视图尺寸
         */
        const val ERLANG_PLAY_RENDER_VIEW_SIZE = "ERLANG_PLAY_RENDER_VIEW_SIZE"

        /**
         * Has no doc comment; as with the other keys in this companion, its value repeats the name
         * verbatim.
         */
        const val ERLANG_TP_GUIDE_HANDLE = "ERLANG_TP_GUIDE_HANDLE"

        /**
         * Its value matches the name exactly, so a receiver comparing against this text must use
         * the same spelling and case.
         */
        const val MSG_CHECK_FIRST_FRAME_VIVID_ANIMATION = "MSG_CHECK_FIRST_FRAME_VIVID_ANIMATION"
    }
}
