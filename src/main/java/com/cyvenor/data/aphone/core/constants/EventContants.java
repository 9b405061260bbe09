/*
 * Groups the string codes the SDK attaches to reports: OnOffType switch states, BusinessType
 * business ids and EventType event ids. Each constant keeps its code in a private field and
 * returns it through a getter. The code, not the constant name or its ordinal, is therefore the
 * value to write out.
 */
package com.cyvenor.data.aphone.core.constants;

public class EventContants {
    public enum OnOffType {
        OFF("0"),
        ON("1"),
        SOME("2");

        OnOffType(String bid) {
            this.bid = bid;
        }

        private String bid;

        public String getValue() {
            return bid;
        }
    }

    public enum BusinessType {
        POINT_PLAY("55.1.1"),
        LIVE_PLAY("55.1.1.1"),
        ADVERT("2.1.10"),
        USER_ACTION("2.1.11"),
        NOT_NET_WORK_PLAY("55.1.1.3"),

        ;

        private String bid;

        BusinessType(String bid) {
            this.bid = bid;
        }

        public String getValue() {
            return bid;
        }
    }

    /**
     * Ids run from 1 to 32 with none repeated. EVENT_AC "31" is declared after EVENT_SPLAY "32",
     * so ordinal() + 1 equals the id only up to EVENT_OFLVV.
     */
    public enum EventType {
        EVENT_CRASH("1"),
        EVENT_PV("2"),
        EVENT_VV("3"),
        EVENT_ADLOST("4"),
        EVENT_BUFFER("5"),
        EVENT_HB("6"),
        EVENT_CD("7"),
        EVENT_CLICK("8"),
        EVENT_APLAY("9"),
        EVENT_HEARTBEAT("10"),
        EVENT_SWITCH("11"),
        EVENT_ST("12"),
        EVENT_DOWNUP("13"),
        EVENT_APPLS("14"),
        EVENT_PHONEWIFI("15"),
        EVENT_HLS("16"),
        EVENT_OFLHB("17"),
        EVENT_PPV("18"),
        EVENT_PVV("19"),
        EVENT_PERR("20"),
        EVENT_PEND("21"),
        EVENT_PBUFFER("22"),
        EVENT_PSEEK("23"),
        EVENT_PHEARTBEAT("24"),
        EVENT_DRM("25"),
        EVENT_HLS_DLRS("26"),
        EVENT_HLS_DLPROC("27"),
        EVENT_SHOW("28"),
        EVENT_NEWCLICK("29"),
        EVENT_OFLVV("30"),
        EVENT_SPLAY("32"),
        EVENT_AC("31");

        EventType(String eventId) {
            this.eventId = eventId;
        }


        private String eventId;

        public String getEventId() {
            return eventId;
        }
    }

}
