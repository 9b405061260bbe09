/*
 * Holds the subtitle choices for partId as a list of TitleBean entries, each with names, a
 * language code and a URL.
 */
package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerSubtitleEntity extends JsonEntity {
    public static final int NONE = -9999;//特殊的语言，对应字幕为空的情况
    private static final long serialVersionUID = 2630752826780600897L;
    public String partId;
    public List<TitleBean> title;

    public static class TitleBean implements JsonInterface {
        private static final long serialVersionUID = 6586175436751488325L;
        public String name;
        public String captionSimpleName;//字幕简称
        public String captionCountrySimpleName;//字幕发布国简称

        /**
         * This is a bare int code, and NONE above is the reserved value for an empty subtitle.
         */
        public int language;
        public String url;
    }
}
