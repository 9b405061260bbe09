/*
 * Layout properties parsed from JSON in flexbox terms: sizing, flex factors, edge offsets,
 * margins, padding, position type and alignment.
 */
package com.cyvenor.dynamicview.model;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 布局属性
 */
public class StyleLayout implements JsonInterface {
    public float flex;
    /**
     * Sizes, offsets and spacing are kept as strings, so units or percentages are not parsed here.
     * Only flex, aspectRatio, flexGrow and flexShrink are numeric.
     */
    public String width;
    public String height;
    public String baseScreenWidth;
    public float aspectRatio;
    public String maxHeight;
    public String maxWidth;
    public float flexGrow;
    public float flexShrink;
    public String top;
    public String left;
    public String bottom;
    public String right;

    public String margin;
    public String marginTop;
    public String marginBottom;
    public String marginLeft;
    public String marginRight;

    public String padding;
    public String paddingTop;
    public String paddingBottom;
    public String paddingLeft;
    public String paddingRight;

    public String position;
    public String flexDirection;
    public String alignItems;
    public String alignSelf;
    public String justifyContent;
}
