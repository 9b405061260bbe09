/*
 * Holds an opened notification: its title, content, message id, ROM type, extras and the parsed
 * payload. Extras carry the notification type, push id and raw push JSON as strings.
 * PushDispatcher routes by the payload.
 */
package com.rallerel.oversea.main.push.entity;

import com.cyvenor.net.entity.PushMes;
import com.mg.mgdc.interfaces.JsonInterface;

public class PushOpenEntity implements JsonInterface {

    public String n_title;
    public String n_content;
    public String msg_id;
    public int rom_type;
    public Extras n_extras;
    /**
     * When payload is null, dispatch ignores every other field here and routes by noticeType only.
     */
    public PushMes payload;

    public static class Extras implements JsonInterface {
        public String notification_type;
        public String push_id;
        public String push_json;

        @Override
        public String toString() {
            return "Extras{" +
                    "notification_type='" + notification_type + '\'' +
                    ", push_id='" + push_id + '\'' +
                    ", push_json='" + push_json + '\'' +
                    '}';
        }
    }

    /**
     * Nested objects print through their own toString, and a null Extras prints as "null". The
     * result appears in PushDispatcher's log line before routing.
     */
    @Override
    public String toString() {
        return "PushOpenEntity{" +
                "n_title='" + n_title + '\'' +
                ", n_content='" + n_content + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", rom_type='" + rom_type + '\'' +
                ", n_extras=" + n_extras +
                ", payload=" + payload +
                '}';
    }
}
