package com.rallerel.imgo.nightmode;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The colors of a downloaded skin, read from the skin's color.json. Each value is a color string
 * ("#RRGGBB" or "#AARRGGBB"); names are the keys of that file.
 */
public class SkinColorConfigEntity {

    public String ChannelNameNormal;
    public String ChannelNameSeleted;
    public String MyIntegralColor;
    public String MyIntegralbackground;
    public String MyNameColor;
    public String MySignInButtonBg;
    public String MySignInButtonFonts;
    public String MySweepiCON;
    public String NavigationBarFantuanLiveiCON;
    public String NavigationBarFantuanSearchBg;
    public String NavigationBarFantuanSearchFonts;
    public String NavigationBarLibrariesMask;
    public String NavigationBarToolsiCON;
    public String NavigationBarVipButtonBG;
    public String NavigationBarVipButtonFonts;
    public String SearchButtonBackGround;
    public String SearchButtoniCON;
    public String SearchInputBackGround;
    public String SearchInputFonts;

    /** 2 when the status bar text should be dark (light skin), else light. */
    public int SysteamStatusBarFonts;

    /**
     * A value written "color,alpha" (alpha from 0 to 1) becomes "#AARRGGBB"; any other value is
     * returned as it is.
     */
    public static String getAlphaColor(String value) {
        if (TextUtils.isEmpty(value) || value.indexOf(',') < 0) {
            return value;
        }
        String[] parts = value.split(",", 2);
        String rgb = parts[0].trim();
        if (rgb.startsWith("#")) {
            rgb = rgb.substring(1);
        }
        if (rgb.length() == 8) {
            rgb = rgb.substring(2);
        }
        try {
            float alpha = Float.parseFloat(parts[1].trim());
            int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            return String.format(Locale.US, "#%02X%s", a, rgb);
        } catch (NumberFormatException e) {
            return parts[0].trim();
        }
    }
}
