/*
 * Holder filled by DynamicStyleMapper; the inherited left, right and bottom carry title and button
 * colors.
 */
package ad.landing;

import ad.view.Insets2;

public class ButtonStyleInfo extends Insets2 {
    public int backgroundColor;
    public int buttonFontSize;
    public String buttonFontSizeText;
    public boolean buttonVisible;
    public int maxLine;
    public int titleFontSize;
}
