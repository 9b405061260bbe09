/*
 * JSON model for the entrance response: a Data block with promotion text, two ids, and lists of
 * show and click report URLs. The outer getters return null for the report URLs when there is no
 * Data, which VipEntrance's reporting treats as nothing to send.
 */
package com.rallerel.oversea.channel.selected.vip;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class VipEntranceBean extends JsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String[] getShowReportUrls() {
        if (data!= null) {
            // Returns the stored array field, which is null when the response had no such list.
            return data.show_report_urls;
        }
        return null;
    }

    public String[] getClickReportUrls() {
        if (data!= null) {
            return data.click_report_urls;
        }
        return null;
    }

    public static class Data implements JsonInterface {
        private String creativity_id;
        private String plan_id;
        private String vip_promotion;
        private String[] show_report_urls;
        private String[] click_report_urls;

        public String getCreativityId() {
            return creativity_id;
        }

        public void setCreativity_id(String creativity_id) {
            this.creativity_id = creativity_id;
        }

        public String getPlanId() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getVipPromotion() {
            return vip_promotion;
        }

        public void setVip_promotion(String vip_promotion) {
            this.vip_promotion = vip_promotion;
        }

        public void setShow_report_urls(String[] show_report_urls) {
            this.show_report_urls = show_report_urls;
        }

        public void setClick_report_urls(String[] click_report_urls) {
            this.click_report_urls = click_report_urls;
        }

        /**
         * Only the promotion text decides emptiness; the ids and report URLs are not checked.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(vip_promotion);
        }
    }
}
