/*
 * Mutable data holder for one privacy-setting row: title, subtitle, detail text, whether the
 * setting is opened, a sort order and a link URL, plus a final type for which the STYLE constants
 * supply values.
 */
package com.cyvenor.ui.me.privacy.model;

import android.content.Context;

import com.rallerel.imgo.activity.R;

public class PrivacySettingItem {
    public static final int STYLE_ALTERNATE = 1;
    public static final int STYLE_DEFAULT = 0;
    public String detail;
    public String linkUrl;
    public boolean opened;
    public int sortOrder;
    public String subtitle;
    public String title;
    public final int type;

    /**
     * Leaves type at 0, the value of STYLE_DEFAULT.
     */
    public PrivacySettingItem(String title, String subtitle, String detail, boolean opened, int sortOrder, String linkUrl) {
        this(title, subtitle, detail, opened, sortOrder, linkUrl, 0);
    }

    public PrivacySettingItem(String title, String subtitle, String detail, boolean opened, int sortOrder, String linkUrl, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.opened = opened;
        this.sortOrder = sortOrder;
        this.linkUrl = linkUrl;
        this.type = type;
    }

    /**
     * Picks the already-open string when opened is true, otherwise the go-setting string.
     */
    public String getActionText(Context context) {
        return this.opened ? context.getString(R.string.me_setting_privacy_setting_already_open) : context.getString(R.string.me_setting_privacy_setting_go_setting);
    }
}
