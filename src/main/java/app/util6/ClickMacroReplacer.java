/*
 * Fills ad-link placeholders from a click event. When an event is given, the bracketed macros get
 * its coordinates and the underscore macros get integer view size and relative position; when it
 * is null, they get the fixed invalid strings instead. A separate pair of methods substitutes
 * __SLD__, but only when its flag is "1".
 */
package app.util6;

import android.text.TextUtils;

import com.renvivel.mgutil.ClickEvent;

/**
 * 替换点击宏
 */

public class ClickMacroReplacer {
    public static final String INVALID_COORD = "-1";
    public static final String INVALID_SIZE = "-999";

    /**
     * 替换点击宏 [CS_A_X]、[CS_A_Y]、[CS_D_X]、[CS_D_Y]、[CE_A_X]、[CE_A_Y]、[CE_D_X]、[CE_D_Y]、[CLICK_POS]、__WIDTH__、__HEIGHT__、__DOWN_X__、__DOWN_Y__、__UP_X__、__UP_Y__
     * 
     * @param clickEvent 点击事件，为空时坐标宏替换为无效值
     * @param url
     * @return
     */
    public static String replaceClickMacros(ClickEvent clickEvent, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Each replace is literal and covers every occurrence; start ([CS_*]) and end ([CE_*])
        // macros get identical values, since one event supplies both.
        if (clickEvent != null) {
            url = url.replace("[CS_A_X]", String.valueOf(clickEvent.getClickRelativeX()));
            url = url.replace("[CS_A_Y]", String.valueOf(clickEvent.getClickRelativeY()));
            url = url.replace("[CS_D_X]", String.valueOf(clickEvent.getClickX()));
            url = url.replace("[CS_D_Y]", String.valueOf(clickEvent.getClickY()));

            url = url.replace("[CE_A_X]", String.valueOf(clickEvent.getClickRelativeX()));
            url = url.replace("[CE_A_Y]", String.valueOf(clickEvent.getClickRelativeY()));
            url = url.replace("[CE_D_X]", String.valueOf(clickEvent.getClickX()));
            url = url.replace("[CE_D_Y]", String.valueOf(clickEvent.getClickY()));

            // A position of -1 leaves [CLICK_POS] as literal text in the url, and so does a null
            // event.
            if (clickEvent.getClickPose() != -1) {
                url = url.replace("[CLICK_POS]", String.valueOf(clickEvent.getClickPose()));
            }

            // The (int) cast truncates, so a getter value of 720.9 becomes "720"; the bracketed
            // macros above use String.valueOf on the raw value, so a fractional coordinate keeps
            // its decimals there.
            url = url.replace("__WIDTH__", String.valueOf((int) clickEvent.getClickViewWidth()));
            url = url.replace("__HEIGHT__", String.valueOf((int) clickEvent.getClickViewHeight()));

            // Down and up macros both take the relative position, so __UP_X__ always equals
            // __DOWN_X__.
            url = url.replace("__DOWN_X__", String.valueOf((int) clickEvent.getClickRelativeX()));
            url = url.replace("__DOWN_Y__", String.valueOf((int) clickEvent.getClickRelativeY()));
            url = url.replace("__UP_X__", String.valueOf((int) clickEvent.getClickRelativeX()));
            url = url.replace("__UP_Y__", String.valueOf((int) clickEvent.getClickRelativeY()));
        } else {
            url = url.replace("[CS_A_X]", INVALID_COORD);
            url = url.replace("[CS_A_Y]", INVALID_COORD);
            url = url.replace("[CS_D_X]", INVALID_COORD);
            url = url.replace("[CS_D_Y]", INVALID_COORD);

            url = url.replace("[CE_A_X]", INVALID_COORD);
            url = url.replace("[CE_A_Y]", INVALID_COORD);
            url = url.replace("[CE_D_X]", INVALID_COORD);
            url = url.replace("[CE_D_Y]", INVALID_COORD);

            // Sizes and the down/up macros fall back to "-999", while the bracketed coordinates
            // use "-1".
            url = url.replace("__WIDTH__", INVALID_SIZE);
            url = url.replace("__HEIGHT__", INVALID_SIZE);

            url = url.replace("__DOWN_X__", INVALID_SIZE);
            url = url.replace("__DOWN_Y__", INVALID_SIZE);
            url = url.replace("__UP_X__", INVALID_SIZE);
            url = url.replace("__UP_Y__", INVALID_SIZE);
        }
        return url;
    }

    public static String replaceSldMacro(String link, String CS_SLD_FLAG, String CS_SLD_VALUE) {

        // Passing false as compliance means a "1" flag always turns __SLD__ into "0" here.
        String result = replaceSldMacroWithFlag(link, CS_SLD_FLAG, CS_SLD_VALUE, false);
        return result;
    }

    /**
     * 替换跳转链接中的__SLD__
     *
     * @param link
     * @param CS_SLD_FLAG 为"1"时才替换
     * @param CS_SLD_VALUE
     * @param snsCompliance 是否合规
     * @return
     */
    public static String replaceSldMacroWithFlag(String link, String CS_SLD_FLAG, String CS_SLD_VALUE, boolean snsCompliance) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }

        // The flag is compared case-insensitively to "1", and any other flag, including null,
        // leaves __SLD__ in the link. Example: flag "1", compliance true and value "2" turn
        // x=__SLD__ into x=2, while compliance false gives x=0.
        if ("1".equalsIgnoreCase(CS_SLD_FLAG)) {
            if (!snsCompliance || TextUtils.isEmpty(CS_SLD_VALUE)) {
                link = link.replace("__SLD__", "0");
            } else {
                link = link.replace("__SLD__", CS_SLD_VALUE);
            }
        }
        return link;
    }

}
