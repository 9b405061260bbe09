/*
 * Holds a JSON response with an error code, an error message and a data object whose five fields
 * are all strings. Three more nested types describe share, channel and live records. Each type
 * implements JsonInterface and Serializable with a fixed serialVersionUID, so serialized instances
 * stay readable while the fields stay compatible.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class AnswerSdkConfigEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 773828961643703567L;
    public DataBean data;
    /**
     * A primitive, so it reads 0 rather than null when not set.
     */
    public int err_code;
    public String err_msg;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = -7062246846612186201L;
        public String channel_icon;
        public String live_icon;
        public String page_share_activate;
        public String page_share_bottom;
        public String page_share_invite;
    }

    public static class ShareBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1762080783329143172L;
        public String shareIcon;
        public String shareUrl;
        public String subTitle;
        public String title;
    }

    public static class ChannelBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 468679479045221310L;
        public String childId;
        public String endTime;
        public String jumpKind;
        public String pageUrl;
        public String picUrl;
        /**
         * startTime and endTime are strings here, as in LiveBean, so any time comparison needs
         * parsing first.
         */
        public String startTime;
    }

    public static class LiveBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 4228715442124512090L;
        public String endTime;
        public String jumpKind;
        public String picUrl;
        public String startTime;
    }
}
