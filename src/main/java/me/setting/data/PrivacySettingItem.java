/*
 * Holds one privacy setting row: text fields, an opened flag, a sort order, an extra string and a
 * final style taken from the STYLE constants. getStatusText chooses between two localized strings
 * by the opened flag. Four constructors fill these fields in different ways, and only the
 * seven-argument one sets a style other than STYLE_NORMAL.
 */
package me.setting.data;

import android.content.Context;

import resources.AppResources;

/**
 * 隐私设置项的数据bean
 * title 名称
 */
public class PrivacySettingItem {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SWITCH = 1;
    public static final int STYLE_ARROW = 2;

    public String title;
    public String summary;
    public String detail;
    public String hint;
    public boolean opened;
    public int sortOrder;
    public String extra;
    public final int style;

    /**
     * Passes code as sortOrder, empty strings for every text and extra, opened false and style 0.
     */
    public PrivacySettingItem(int code) {
        this("", "", "", false, code, "", 0);
    }

    public String getStatusText(Context context) {
        // Needs a Context to resolve the string resource.
        if (!opened) {
            return context.getString(AppResources.StringRes2.me_setting_privacy_setting_go_setting);
        }
        return context.getString(AppResources.StringRes2.me_setting_privacy_setting_already_open);
    }

    /**
     * Stores url in summary and code in sortOrder; detail, hint and extra stay null and style is
     * STYLE_NORMAL.
     */
    public PrivacySettingItem(String title, String url, int code) {
        this.title = title;
        int style = 0;
        this.style = style;
        this.sortOrder = code;
        this.summary = url;

    }

    /**
     * Same as the seven-argument form with style 0.
     */
    public PrivacySettingItem(String title, String detail, String hint, boolean opened, int sortOrder, String extra) {
        this(title, detail, hint, opened, sortOrder, extra, 0);
    }

    public PrivacySettingItem(String title, String detail, String hint, boolean opened, int sortOrder, String extra, int style) {

        this.title = title;
        this.detail = detail;
        this.hint = hint;
        this.opened = opened;
        this.sortOrder = sortOrder;
        this.extra = extra;
        this.style = style;
    }
}
