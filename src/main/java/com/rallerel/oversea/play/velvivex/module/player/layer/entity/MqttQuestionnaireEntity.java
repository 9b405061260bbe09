/*
 * Holds a questionnaire message made of a msg_type and a nested Data with an id, jump URL, tips
 * and title. Accessors fall back to an empty string or 0 when data is null, and isValidMsg accepts
 * only msg_type 77001, the CODE value, with data present.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class MqttQuestionnaireEntity implements JsonInterface {
    private static final int CODE = 77001;
    private static final long serialVersionUID = 5728472189274050668L;
    public Data data;
    public boolean localIsFullScreen = false;
    public int msg_type;

    public static class Data implements JsonInterface {
        public static final long serialVersionUID = 5397988611999503766L;
        public int id;
        public String jumpUrl;
        public String tips;
        public String title;
    }

    public String getJumpUrl() {
        Data data = this.data;
        return data == null ? "" : data.jumpUrl;
    }

    public int getQuestionId() {
        Data data = this.data;
        return data == null ? 0 : data.id;
    }

    public String getToastContent() {
        Data data = this.data;
        // The toast content comes from the tips field, not from title.
        return data == null ? "" : data.tips;
    }

    public boolean isValidMsg() {
        return this.msg_type == 77001 && this.data != null;
    }
}
