/*
 * Wraps a search result whose data extends NewSearchResultEntity.DataBeanX with a title, a more
 * link and a top float image. The float image carries its own act, img, url and jumpKind, plus a
 * list of Browser entries, each a flat set of nineteen String fields. Nothing here reads or checks
 * these values.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class SearchTransferResultEntity extends JsonEntity implements JsonInterface, Serializable {

    public DataBeanX data;

    /**
     * Extending the other entity's DataBeanX keeps all of its fields, so code written for that
     * type can take this data as well; only the three fields below are added.
     */
    public static class DataBeanX extends NewSearchResultEntity.DataBeanX {

        public String title;

        public String moreUrl;
        public TopFloatImg topFloatImg;

        public static class TopFloatImg implements JsonInterface, Serializable {
            public String act;
            public String img;
            public String url;
            /**
             * jumpKind is the only int in TopFloatImg and reads 0 if it is never assigned.
             */
            public int jumpKind;
            public List<Browser> browser;

            public static class Browser implements JsonInterface, Serializable {
                public String act;
                public String appKey;
                public String bid;
                public String ch;
                public String downloadIcon;
                public String downloadTitle;
                public String deeplink;
                public String srcCh;
                public String name;
                public String sdkAppKey;
                public String pkgName;
                public String downlink;
                public String srcPkg;
                public String playTitle;
                public String downloadSubtitle;
                public String type;
                public String downloadUrl;
                public String action;
                public String schema;

            }

        }

    }

}
