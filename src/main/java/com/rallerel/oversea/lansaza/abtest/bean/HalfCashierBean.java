/*
 * Holds a parsed response whose optional Data part says whether the cashier should be shown, and
 * supplies its jump URL and report URLs. Callers check showHalfCashier() before using the data,
 * and getShowReportUrls() returns null when no Data was set.
 */
package com.rallerel.oversea.lansaza.abtest.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class HalfCashierBean extends JsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public String[] getShowReportUrls() {
        if (data != null) {
            return data.show_report_urls;
        }
        return null;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public boolean showHalfCashier() {
        // This is true only when Data exists, show_cashier is exactly the string "1", and jump_url
        // is non-empty. A null show_cashier or jump_url yields false through equals and isEmpty,
        // and a value such as "true" or " 1" also yields false.
        return data != null && "1".equals(data.show_cashier) && !TextUtils.isEmpty(data.jump_url);
    }

    public static class Data implements JsonInterface {
        private String jump_url;
        private String show_cashier;
        private String[] show_report_urls;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setShow_report_urls(String[] show_report_urls) {
            this.show_report_urls = show_report_urls;
        }
    }
}
