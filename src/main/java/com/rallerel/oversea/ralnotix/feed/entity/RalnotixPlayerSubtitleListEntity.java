/*
 * Subtitle list for one part: the part id and a list of entries. Each entry holds a file address,
 * a display name, short caption and country names, and a numeric language. NONE holds -9999.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class RalnotixPlayerSubtitleListEntity extends JsonEntity {
    private static final long serialVersionUID = 2330752826780600897L;
    public static final int NONE = -9999;

    public String partId;
    public List<TitleBean> title;

    public static class TitleBean implements JsonInterface {
        private static final long serialVersionUID = 6186175436751488325L;

        /**
         * 字幕CDN地址
         */
        public String url;
        public String name;
        public String captionSimpleName;
        public String captionCountrySimpleName;
        public int language;

    }
}
