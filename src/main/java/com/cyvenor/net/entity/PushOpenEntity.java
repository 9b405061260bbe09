/*
 * Models data for an opened push: title, content, message id, an Extras block with push id, type
 * and raw JSON, a PushMes payload and a rom_type that getChannelFromRomType maps to a channel
 * number. The outer toString builds debug text by concatenation. That text includes
 * Extras.toString and PushMes's inherited Object.toString, and shows "null" for any field that is
 * unset.
 */
package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class PushOpenEntity implements JsonInterface {

    public static class Extras implements JsonInterface {
        public String push_id;
        public String notification_type;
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

    public String n_title;
    public String n_content;
    public String msg_id;
    public Extras n_extras;
    public PushMes payload;
    public int rom_type;

    /**
     * 厂商类型 rom_type 转换为推送渠道
     */
    public int getChannelFromRomType() {
        // Any rom_type other than 1, 2 or 4, including 0 when unset, falls back to 2. Examples: 1
        // gives 12, 2 gives 13, 4 gives 15 and 3 gives 2.
        int channel = 2;
        switch (rom_type) {
            case 1:
                channel = 12;
                break;
            case 2:
                channel = 13;
                break;
            case 4:
                channel = 15;
                break;
        }
        return channel;
    }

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
