/*
 * Describes an ad's look as a JSON-bound tree: background image or color, text colors and roll
 * time, icon, advertiser, events, close time and display flags.
 */
package com.teltenix.model;

import com.teltenix.model.baike.TabEvent;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class AdStyleInfo implements JsonInterface {

    public BackgroundConfig background;
    public TextConfig textStyle;
    public IconConfig icon;
    public String advertiser;
    public List<TabEvent> events;
    public int closeTime;
    public String resInfo;
    /**
     * Starts at 1, and showAdflag at 0, so these values hold unless the object is given others.
     */
    public int showClose = 1;
    public int showAdflag = 0;

    public static class BackgroundConfig implements JsonInterface {
        public String url;
        public String color;
    }

    public static class TextConfig implements JsonInterface {
        public String titleColor;
        public String descColor;
        public String expandColor;
        public String titleBgcolor;
        public String descBgcolor;
        public int roll_time;
    }

    public static class IconConfig implements JsonInterface {
        public String url;
    }

}
