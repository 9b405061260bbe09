package com.teltenix.model.dynamic;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Style of one node of a dynamic view tree: colours as colour strings, the font size as a
 * percentage of the default ("120%"), and the most lines shown.
 */
public class DynamicStyle implements JsonInterface {
    private String backgroundColor;
    private String color;
    private String fontSize;
    private int maxLine;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
