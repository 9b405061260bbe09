/*
 * Reports the pip setting toggle two ways: reportClick sends a click event whose query-style
 * parameters come from constants plus the on or off status, and reportSetting sends a CV report
 * under the same page id whose lob writes the same fields into a map.
 */
package com.rallerel.oversea.me.jumper;

import androidx.annotation.NonNull;

import app.core.AppContext;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

/**
 * me pip setting report helper.
 */
public final class MePipSettingReporter {

    public static final String PAGE_ID = "c_pipiconpop";
    public static final String SCREEN_ID = "3";
    public static final String EMPTY_VALUE = "";

    public static final String EVENT_ID = "123";

    public static final ClickEventReporter2 reporter = ClickEventReporter2.getInstance(AppContext.getContext());

    /**
     * Encodes the switch as "1" when on and "0" when off; both reporting paths call it so their
     * status values agree.
     */
    public static String toStatusText(final boolean enabled) {
        return enabled ? "1" : "0";
    }

    /**
     * Example: enabled true yields "vid=&fcv=c_pipiconpop&screen=3&status=1"; vid is always empty
     * because EMPTY_VALUE is "".
     */
    @NonNull
    public static String buildParams(final boolean enabled) {
        return new StringBuilder()
                .append("vid=").append(EMPTY_VALUE)
                .append("&fcv=").append(PAGE_ID)
                .append("&screen=").append(SCREEN_ID)
                .append("&status=").append(toStatusText(enabled))
                .toString();
    }

    public static void reportClick(final boolean enabled) {
        // Builds a fresh event of type "pfc" with EVENT_ID and newly built parameters on each
        // call.
        EventClickData eventData = new EventClickData("pfc", EVENT_ID, buildParams(enabled));
        reporter.sendClickParams(eventData);
    }

    public static void reportSetting(final boolean enabled) {
        ReportManager.getInstance().reportCv(PAGE_ID, "user_setting", new SettingPipCvLob(enabled));
    }

    /**
     * Private constructor, so only reportSetting creates it; it omits fcv because the page id is
     * passed to reportCv directly.
     */
    public static final class SettingPipCvLob extends BaseCvLob {

        private final boolean enabled;

        private SettingPipCvLob(final boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Writes vid, screen and status into the caller's map, e.g. disabled gives vid "", screen
         * "3", status "0".
         */
        @Override
        public void appendLobParams(@NonNull final Map<String, String> out) {
            out.put("vid", EMPTY_VALUE);
            out.put("screen", SCREEN_ID);
            out.put("status", toStatusText(enabled));
        }
    }
}
