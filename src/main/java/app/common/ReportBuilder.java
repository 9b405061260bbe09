/*
 * Builds a report page address from a fixed base plus query parameters, filled through chainable
 * setters and read by build. build appends an abroad value from player settings, then service,
 * then each string field that is non-empty, in a fixed order; values go in exactly as set.
 */
package app.common;

import android.text.TextUtils;

import com.rallerel.imgo.global.PlayerSettings;

public class ReportBuilder {
    public static final String reportUrl = "https://report.example/apph5/report?src=intelmgtv";

    public static final String themeDark = "dark";

    //=====参数=====
    public int service;
    public String id;
    public String title;
    public String text;
    public String image;
    public String link;
    public String timestamp;
    public String extra;
    public String theme;

    public String build() {
        int abroadId = PlayerSettings.getSoftLimit();
        // A negative soft limit falls back to 10.
        if (abroadId < 0) {
            abroadId = 10;
        }

        String url = reportUrl + "&abroad=" + abroadId;

        // Zero counts as unset and becomes 1; the field itself is changed, so every later build
        // also sends 1.
        if (service == 0) {
            service = 1;
        }

        url += "&service=" + service;

        // Null or empty fields are skipped: service 0 with id 42 and nothing else set yields the
        // base, then the abroad value, then service=1 and id=42.
        if (!TextUtils.isEmpty(id)) {
            url += "&id=" + id;
        }

        if (!TextUtils.isEmpty(title)) {
            url += "&title=" + title;
        }

        if (!TextUtils.isEmpty(text)) {
            url += "&text=" + text;
        }

        if (!TextUtils.isEmpty(image)) {
            url += "&image=" + image;
        }

        if (!TextUtils.isEmpty(link)) {
            url += "&link=" + link;
        }

        if (!TextUtils.isEmpty(timestamp)) {
            url += "&timestamp=" + timestamp;
        }

        if (!TextUtils.isEmpty(extra)) {
            url += "&extra=" + extra;
        }

        if (!TextUtils.isEmpty(theme)) {
            url += "&theme=" + theme;
        }

        return url;
    }

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    public ReportBuilder setService(int service) {
        this.service = service;
        return this;
    }

    public ReportBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public ReportBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReportBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ReportBuilder setImage(String image) {
        this.image = image;
        return this;
    }

    public ReportBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ReportBuilder setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ReportBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ReportBuilder setTheme(String theme) {
        this.theme = theme;
        return this;
    }
}
