/*
 * Models a response with a status, a sequence id, an integer error code and a nested message that
 * holds a popup's display text, image, link and two button labels. Getters and setters read and
 * write private fields whose snake_case names differ from the camelCase accessor names. Both
 * classes are Serializable with fixed serialVersionUID values.
 */
package com.cyvenor.ui.browser.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 说明：挽留弹窗实体
 */
public class RetentionTips  implements JsonInterface,Serializable{
    /**
     * status : ok
     * seqid : 83c9b264-b7cb-47e5-87de-bbc4e2f40a43
     * err : 0
     */

    private static final long serialVersionUID = -4840794176414366158L;

    private String status;
    private MsgBean msg;
    private String seqid;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int err;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Every field is a String, including the show flag, so it is compared as text rather than as a
     * number.
     */
    public static class MsgBean implements JsonInterface,Serializable{
        /**
         * is_show_tips : 1
         * promotion_text : 购买成功即返钱
         * cancel_btn_text : 取消
         * dft_btn_text : 丢了0.01，拿走不谢
         */
        private static final long serialVersionUID = 7457850578874101163L;
        /**
         * The is_show_tips value that turns the tips on; calling SHOW_TIPS.equals(getIsShowTips())
         * yields false for a null field and for any other text.
         */
        public static final String SHOW_TIPS = "1";

        private String is_show_tips;
        private String promotion_text;
        private String promotion_img;
        private String promotion_url;
        private String cancel_btn_text;
        private String dft_btn_text;

        /**
         * The accessor is named in camelCase but reads the snake_case field, so the JSON key and
         * the getter name differ.
         */
        public String getIsShowTips() {
            return is_show_tips;
        }

        public void setIsShowTips(String is_show_tips) {
            this.is_show_tips = is_show_tips;
        }

        public String getPromotionText() {
            return promotion_text;
        }

        public void setPromotionText(String promotion_text) {
            this.promotion_text = promotion_text;
        }

        public String getPromotionImg() {
            return promotion_img;
        }

        public void setPromotionImg(String promotion_img) {
            this.promotion_img = promotion_img;
        }

        public String getPromotionUrl() {
            return promotion_url;
        }

        public void setPromotionUrl(String promotion_url) {
            this.promotion_url = promotion_url;
        }

        public String getCancelBtnText() {
            return cancel_btn_text;
        }

        public void setCancelBtnText(String cancel_btn_text) {
            this.cancel_btn_text = cancel_btn_text;
        }

        public String getDftBtnText() {
            return dft_btn_text;
        }

        public void setDftBtnText(String dft_btn_text) {
            this.dft_btn_text = dft_btn_text;
        }
    }
}
