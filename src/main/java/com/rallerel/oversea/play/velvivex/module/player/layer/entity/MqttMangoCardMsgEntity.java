/*
 * Holds a message whose nested Data carries card image URLs, a card id and level, a jump URL,
 * toast text and three lists of report URLs. Every accessor reads through data and falls back when
 * data is null: an empty string for text, 0 for the level and null for the URL lists. isValidMsg
 * gates the message on its msg_type, while isDataValid and isMoment look at the payload itself.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.entity;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MqttMangoCardMsgEntity implements JsonInterface {
    private static final int CODE = 84001;
    private static final String TYPE_MOMENT = "moment";
    private static final long serialVersionUID = -8406400662935162368L;
    public int businessId;
    public Data data;
    public JsonElement lob;
    public boolean localIsFullScreen;
    public int msg_type;
    public int pos;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = 3821676919799253775L;
        public List<String> click_report_urls;
        public List<String> close_report_urls;
        public String originPicUrl;
        public String picUrl;
        public String tips;
        public String toast;
        public String type;
        public String url;
        /**
         * Unlike the other strings, picBgUrl starts as an empty string rather than null.
         */
        public String picBgUrl = "";
        public String picBorderUrl;
        public String cardId;
        public int cardLvId;
        public List<String> show_report_urls;
    }

    public String getCardBgUrl() {
        Data data = this.data;
        return data == null ? "" : data.picBgUrl;
    }

    public String getCardBorderUrl() {
        Data data = this.data;
        // The empty-string fallback only covers a missing data object; a present Data with no
        // picBorderUrl still yields null.
        return data == null ? "" : data.picBorderUrl;
    }

    public String getCardId() {
        Data data = this.data;
        return data == null ? "" : data.cardId;
    }

    public int getCardLevel() {
        Data data = this.data;
        // A level of 0 stands for a missing data object and cannot be told apart from a stored
        // cardLvId of 0.
        if (data == null) {
            return 0;
        }
        return data.cardLvId;
    }

    public String getCardPc() {
        Data data = this.data;
        return data == null ? "" : data.picUrl;
    }

    public List<String> getClickUrl() {
        Data data = this.data;
        // The URL-list getters return null rather than an empty list when data is missing, so
        // callers must null-check before iterating.
        if (data == null) {
            return null;
        }
        return data.click_report_urls;
    }

    public List<String> getCloseUrl() {
        Data data = this.data;
        if (data == null) {
            return null;
        }
        return data.close_report_urls;
    }

    public String getJumpUrl() {
        Data data = this.data;
        return data == null ? "" : data.url;
    }

    public List<String> getShowUrl() {
        Data data = this.data;
        if (data == null) {
            return null;
        }
        return data.show_report_urls;
    }

    public String getToastContent() {
        Data data = this.data;
        return data == null ? "" : data.toast;
    }

    public String getToastPath() {
        Data data = this.data;
        return data == null ? "" : data.tips;
    }

    public boolean isDataValid() {
        Data data = this.data;
        // True only when data exists and toast is neither null nor empty; for example a toast of
        // "" gives false while "x" gives true, and no other field is checked.
        return (data == null || TextUtils.isEmpty(data.toast)) ? false : true;
    }

    public boolean isMoment() {
        Data data = this.data;
        // TextUtils.equals is null-safe and case-sensitive, so a null type or "Moment" both give
        // false.
        return data != null && TextUtils.equals("moment", data.type);
    }

    public boolean isValidMsg() {
        // The literal 84001 is the same value as CODE; a message of another msg_type, or one
        // without data, is rejected whatever its other fields hold.
        return this.msg_type == 84001 && this.data != null;
    }
}
