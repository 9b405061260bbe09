/*
 * Holds three string keys (plId, playType, isowner) and an enum that pairs each delivery type with
 * an integer code. A single shared INSTANCE exists, and the class keeps no other state.
 */
package com.rallerel.oversea.lansaza.external.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class VodConstants {

    @NotNull
    public static final VodConstants INSTANCE = new VodConstants();

    @NotNull
    public static final String PL_ID_KEY = "plId";

    @NotNull
    public static final String PLAY_TYPE_KEY = "playType";

    @NotNull
    public static final String OWNER_KEY = "isowner";

    /**
     * Each constant carries a fixed code returned by getState. Declaration order does not follow
     * the codes; for example, VIP_MOMENT (8) is declared after MEET_CHAT (11), and no constant
     * uses 16, 17 or 19.
     */
    public enum DeliveryType {
        /**
         * 魔方入口
         */
        CUBE_ENTRANCE(5),

        VIP_ZANZAN(6),

        VIP_METRONOME(7),

        VIP_WATCH_HANGING_UP(9),

        /**
         * 会员权益
         */
        VIP_BENEFITS(10),

        VIP_WATCH_WITH_PLAY(13),

        VIP_FREE_FLOW(12),

        MEET_CHAT(11),

        VIP_MOMENT(8),

        CARD(14),

        XIAO_MANG(15),

        AI_TAN_BID(18),

        /**
         * 点击特效
         */
        CLICK_EFFECT(20);

        private final int state;

        DeliveryType(int state) {
            this.state = state;
        }

        public final int getState() {
            return state;
        }

        @NotNull
        public static EnumEntries<DeliveryType> getEntries() {
            return $ENTRIES;
        }
        @NotNull
        private static final EnumEntries<DeliveryType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
