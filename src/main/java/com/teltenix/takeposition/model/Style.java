/*
 * Style strings for an item: colors for text, title, description, button, background and avatar
 * border, the two ends of a title gradient and of a background gradient, plus an icon and button
 * text. Every value is a String stored exactly as given with no format check, so a malformed value
 * reaches whatever code parses it. Fields that are not set stay null, and callers must handle that
 * before parsing.
 */
package com.teltenix.takeposition.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class Style implements JsonInterface {
    private String descColor;
    private String color;
    private String titleColor;
    /**
     * Plain and gradient background fields coexist, and this class does not choose between bgColor
     * and the bgColorStart and bgColorEnd pair.
     */
    private String bgColor;
    /**
     * Begin and end of the title gradient. Either may be set without the other, and no pairing is
     * enforced.
     */
    private String titleBgColorBegin;
    private String titleBgColorEnd;
    private String btnColor;
    private String icon;
    /**
     * Separate from FloatInfo's own btnText, and this class does not decide which one is used.
     */
    private String btnText;
    /**
     * Stored as a plain string, and its format is not checked.
     */
    private String avatarBorder;
    private String bgColorStart;
    private String bgColorEnd;
    /**
     * Button background, independent of btnColor, and both may be null.
     */
    private String btnBgColor;

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgColorEnd() {
        return bgColorEnd;
    }

    public String getBgColorStart() {
        return bgColorStart;
    }

    public String getBtnBgColor() {
        return btnBgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getColor() {
        return color;
    }

    public String getDescColor() {
        return descColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitleBgColorBegin() {
        return titleBgColorBegin;
    }

    public String getTitleBgColorEnd() {
        return titleBgColorEnd;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setAvatarBorder(String avatarBorder) {
        this.avatarBorder = avatarBorder;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColorEnd(String bgColorEnd) {
        this.bgColorEnd = bgColorEnd;
    }

    public void setBgColorStart(String bgColorStart) {
        this.bgColorStart = bgColorStart;
    }

    public void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitleBgColorBegin(String titleBgColorBegin) {
        this.titleBgColorBegin = titleBgColorBegin;
    }

    public void setTitleBgColorEnd(String titleBgColorEnd) {
        this.titleBgColorEnd = titleBgColorEnd;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
