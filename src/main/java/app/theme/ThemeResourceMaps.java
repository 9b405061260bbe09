/*
 * Fills three static lookup tables once, when the class is initialized, turning strings into local
 * resource ids: hex color strings into color ids, display text into string ids, and icon names
 * into drawable ids. ThemeInitializer passes these maps to ColorResolver.
 */
package app.theme;

import java.util.HashMap;

import app.config2.R;

/**
 * 颜色值、文本和图标名称到本地资源 id 的映射
 */
public class ThemeResourceMaps {

    /**
     * The maps are public, static and mutable, and their keys are matched as exact, case-sensitive
     * strings, so "#ffffff" would not find the "#FFFFFF" entry.
     */
    public static HashMap<String, Integer> colorByHex = new HashMap();
    public static HashMap<String, Integer> exchangeTextIds = new HashMap();
    public static HashMap<String, Integer> channelIconIds = new HashMap();

    static {
        colorByHex.put("#FBFCFC", R.color.mgtv_theme_color_FBFCFC);
        // Pure white maps to the card color resource rather than a theme color resource, so this
        // entry follows whatever that card color is set to.
        colorByHex.put("#FFFFFF", R.color.color_dynamic_card);
        colorByHex.put("#000000", R.color.mgtv_theme_color_000000);
        colorByHex.put("#333333", R.color.mgtv_theme_color_333333);
        colorByHex.put("#888888", R.color.mgtv_theme_color_888888);
        colorByHex.put("#F1F1F3", R.color.mgtv_theme_color_F1F1F3);
        colorByHex.put("#EAEAEA", R.color.mgtv_theme_color_EAEAEA);


        colorByHex.put("#EFEFEF", R.color.mgtv_theme_color_EFEFEF);
        colorByHex.put("#F5F7F9", R.color.mgtv_theme_color_F5F7F9);
        colorByHex.put("#FDFDFD", R.color.mgtv_theme_color_FDFDFD);
        colorByHex.put("#EEEFEF", R.color.mgtv_theme_color_EEEFEF);
        colorByHex.put("#666666", R.color.mgtv_theme_color_666666);

        colorByHex.put("#FF4500", R.color.mgtv_theme_color_FF4500);

        colorByHex.put("#DDAF5A", R.color.mgtv_theme_color_DDAF5A);
        colorByHex.put("#F4F5F6", R.color.mgtv_theme_color_F4F5F6);

        colorByHex.put("#DBB361", R.color.color_v60_vip);
        colorByHex.put("#E84440", R.color.mgtv_theme_color_E84440);

        colorByHex.put("#FFF5F1", R.color.color_dynamic_bg);

        // A key with an alpha suffix is a separate entry from "#FFFFFF", so a lookup must carry
        // the same eight-digit form to hit it.
        colorByHex.put("#FFFFFF33", R.color.color_dynamic_FFFFFF_33);

        // Text keys are the literal display strings, so the phrase must match character for
        // character.
        exchangeTextIds.put("换一换", R.string.channel_dsl_exchange);


        //播放icon
        channelIconIds.put("Channel_Banner_Play", R.drawable.ic_dsl_banner_play);
        //播放三角icon
        channelIconIds.put("Channel_Banner_PlayIcon", R.drawable.ic_channel_dsl_banner_paly_icon);
        channelIconIds.put("Channel_Title_Slant_New", R.drawable.ic_dsl_title_icon_new);
        //更多icon（橙色）
        channelIconIds.put("Channel_MoreButton_Orange_v2", R.drawable.ic_dsl_more_arrow_orange);
        //刷新icon（橙色）
        channelIconIds.put("Channel_RefreshButton_Orange_v2", R.drawable.ic_dsl_more_refresh_orange);
        // 更多灰色
        channelIconIds.put("Discuss_More_Gray", R.drawable.ic_dsl_discuss_more_gray);
        // 纯标题更多
        channelIconIds.put("Title_MoreiCON_White", R.drawable.ic_dsl_title_more_white);
        channelIconIds.put("Title_MoreiCON_WhiteTheme", R.drawable.icon_dabang_img_arrow);
        //阴影蒙层
        channelIconIds.put("shadow_rightcorner", R.drawable.channel_shade_rightcorner);
        channelIconIds.put("immersion_Player_icon", R.drawable.ic_dsl_immersion_player);
        // Shares the drawable used by "shadow_rightcorner", so both names resolve to the same
        // image.
        channelIconIds.put("shade_rightcorner", R.drawable.channel_shade_rightcorner);
        channelIconIds.put("channel_focus_nor", R.drawable.ic_channel_focus_nor);
        channelIconIds.put("channel_focus_hl", R.drawable.ic_channel_focus_hl);
        channelIconIds.put("Channel_Banner_Caption", R.drawable.ic_channel_dsl_banner_caption);
        channelIconIds.put("Channel_Banner_Shadow", R.drawable.channel_banner_shadow);
        // 小金库遮罩
        channelIconIds.put("channel_vault_Mask", R.drawable.icon_vault_background_mask);
    }
}
