/*
 * Defines the string keys for play type, series id and member flag, and the integer codes for
 * video effect delivery types. The codes live in State, which IntDef limits at compile time, and
 * DeliveryType wraps each code in an enum.
 */
package com.rallerel.oversea.lansaza.external.constants

import androidx.annotation.IntDef

internal object VodConstants {

    //播放类型
    const val PLAY_TYPE_KEY = "playType"

    //剧id
    const val PL_ID_KEY = "plId"

    //是否会员
    const val IS_OWNER_KEY = "isowner"

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        State.CUBE_ENTRANCE,
        State.VIP_ZANZAN,
        State.VIP_METRONOME,
        State.VIP_WATCH_HANGING_UP,
        State.VIP_BENEFITS,
        State.VIP_WATCH_WITH_PLAY,
        State.VIP_FREE_FLOW,
        State.MEET_CHAT,
        State.VIP_MOMENT,
        State.CARD,
        State.XIAO_MANG,
        State.AI_TAN_BID,
        State.CLICK_EFFECT
    )
    /**
     * The codes are not contiguous and not listed in order: they run 5 to 15, then 18 and 20, and
     * VIP_MOMENT is 8 though declared late.
     */
    annotation class State {
        companion object {
            /**
             * 魔方入口
             */
            const val CUBE_ENTRANCE = 5

            /**
             * 【vip】赞赞
             */
            const val VIP_ZANZAN = 6

            /**
             * 【vip】节奏器
             */
            const val VIP_METRONOME = 7

            /**
             * 【vip】飞屏
             */
            const val VIP_WATCH_HANGING_UP = 9

            /**
             * 【vip】会员权益
             */
            const val VIP_BENEFITS = 10

            /**
             * 同看
             */
            const val VIP_WATCH_WITH_PLAY = 13

            /**
             * 【vip】同屏
             */
            const val VIP_FREE_FLOW = 12

            /**
             * 【vip】贴脸聊
             */
            const val MEET_CHAT = 11

            /**
             * 【vip】时刻
             */
            const val VIP_MOMENT = 8

            /**
             * 卡片
             */
            const val CARD = 14

            /**
             * 小芒（AI解说）
             */
            const val XIAO_MANG = 15

            /**
             * AI弹幕灵气竞投
             */
            const val AI_TAN_BID = 18

            /**
             * 点击互动效果
             */
            const val CLICK_EFFECT = 20

        }
    }

    /**
     * 视频特效提供方式
     */
    enum class DeliveryType(val state: Int) {

        /**
         * Enum order differs from the codes, so read state rather than ordinal:
         * VIP_WATCH_WITH_PLAY has ordinal 5 but state 13.
         */
        CUBE_ENTRANCE(State.CUBE_ENTRANCE),

        VIP_ZANZAN(State.VIP_ZANZAN),

        VIP_METRONOME(State.VIP_METRONOME),

        VIP_WATCH_HANGING_UP(State.VIP_WATCH_HANGING_UP),

        VIP_BENEFITS(State.VIP_BENEFITS),

        VIP_WATCH_WITH_PLAY(State.VIP_WATCH_WITH_PLAY),

        VIP_FREE_FLOW(State.VIP_FREE_FLOW),

        MEET_CHAT(State.MEET_CHAT),

        VIP_MOMENT(State.VIP_MOMENT),

        CARD(State.CARD),

        XIAO_MANG(State.XIAO_MANG),

        AI_TAN_BID(State.AI_TAN_BID),

        /**
         * A new code must be added to State, to the IntDef list and here, because nothing links
         * the three.
         */
        CLICK_EFFECT(State.CLICK_EFFECT)
    }
}
