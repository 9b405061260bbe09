/*
 * Flattens a dynamic view tree into a ButtonStyleInfo. The root style gives the background color.
 * Direct children with id button or title, in any case, give the button's colors, font size,
 * visibility and max lines, and the title's color and font size. Other children and deeper levels
 * are ignored, and a null root gives null.
 */
package ad.bidding;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.dynamic.DynamicStyle;
import com.teltenix.model.dynamic.DynamicViewData;

import java.util.List;

import ad.landing.ButtonStyleInfo;
import app.util6.CollectionUtils;

public class DynamicStyleMapper {

    /**
     * 将DynamicViewData转换为ButtonStyleInfo
     */
    public static ButtonStyleInfo toButtonStyleInfo(DynamicViewData dynamicData) {
        if (dynamicData == null) {
            return null;
        }

        ButtonStyleInfo info = new ButtonStyleInfo();
        List<DynamicViewData> children = dynamicData.getChildren();
        DynamicStyle style = dynamicData.getStyle();

        if (style != null) {
            // 0 is passed as the fallback for every color parsed here.
            info.backgroundColor = StringUtils.parseColorOrDefault(style.getBackgroundColor(), 0);
        }
        
        if (!CollectionUtils.isCollectionEmpty(children)) {
            for (DynamicViewData child : children) {
                // 处理按钮样式
                if ("button".equalsIgnoreCase(child.getId())) {
                    DynamicStyle childStyle = child.getStyle();
                    if (childStyle != null) {
                        // The inherited bottom and right fields hold the button background and
                        // text colors.
                        info.bottom = StringUtils.parseColorOrDefault(childStyle.getBackgroundColor(), 0);
                        info.right = StringUtils.parseColorOrDefault(childStyle.getColor(), 0);
                        
                        String fontSizeStr = childStyle.getFontSize();
                        // Button size defaults to 13 and is otherwise 13 times the parsePercent
                        // factor, truncated; a factor of 1.2 gives (int) 15.6 = 15.
                        int fontSize = 13;
                        if (!TextUtils.isEmpty(fontSizeStr)) {
                            fontSize = (int) (13 * StringUtils.parsePercent(fontSizeStr));
                        }
                        
                        // maxLine is also written by the title branch, so whichever child comes
                        // later in the list decides it.
                        info.maxLine = childStyle.getMaxLine();
                        info.buttonFontSize = fontSize;
                        info.buttonVisible = !child.isHidden();
                        info.buttonFontSizeText = fontSizeStr;
                    }
                }
                
                // 处理标题样式
                if ("title".equalsIgnoreCase(child.getId())) {
                    DynamicStyle childStyle = child.getStyle();
                    if (childStyle != null) {
                        info.left = StringUtils.parseColorOrDefault(childStyle.getColor(), 0);
                        
                        String fontSizeStr = childStyle.getFontSize();
                        // Title size also defaults to 13 but scales from 15, so a factor of 1.2
                        // gives 18.
                        int fontSize = 13;
                        if (!TextUtils.isEmpty(fontSizeStr)) {
                            fontSize = (int) (15 * StringUtils.parsePercent(fontSizeStr));
                        }
                        
                        info.maxLine = childStyle.getMaxLine();
                        info.titleFontSize = fontSize;
                    }
                }
            }
        }

        return info;
    }
}
