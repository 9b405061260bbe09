/*
 * Holds the parsed reply for a video's playable sources, with no logic of its own. The data bean
 * lists the candidate domains and one bean per source. Each source bean carries file and format
 * fields, pay flags and tips, the URL, a nested CDN info bean and a corner label style.
 */
package com.cyvenor.ui.interactvod.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class InteractVodGetSourceResponse extends JsonEntity {

    public DataBean data;

    public static class DataBean implements JsonInterface {

        public String videoId;
        public List<String> videoDomains;
        public List<VideoSourcesBean> videoSources;

        public static class VideoSourcesBean implements JsonInterface {

            public int layout;
            public String videoId;
            public String fileId;
            public String fileFormat;
            public String fileEx;
            public String name;
            public int needPay;
            public String tips;
            public String url;
            /**
             * Width, height, file size, bitrate and definition are typed as String rather than
             * numbers, so any code that compares or sorts sources must parse them first.
             */
            public String videoWidth;
            public String videoHeight;
            public String videoFormat;
            public String fileSize;
            public String ftime;
            public String filebitrate;
            public String definition;
            public String terminalCode;

            /**
             * disp nests the CDN details for this source; its t and isothercdn fields are ints
             * while the rest are strings.
             */
            public CdnInfo disp;

            public CornerLabelStyleBean cornerLabelStyle;

            public static class CdnInfo implements JsonInterface {

                public String info;
                public String ver;
                public String idc;
                public int t;
                public String ext;
                public String status;
                public int isothercdn;
                public String loc;
            }

            public static class CornerLabelStyleBean implements JsonInterface {

                public String font;
                public String color;
            }
        }
    }
}
