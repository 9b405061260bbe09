package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.rallerel.imgo.util.ImageCropParam;

import java.io.Serializable;

/**
 * A channel page as the server sends it: its modules and, in each, the items (module data) that
 * the renders show and the jumps they lead to.
 */
public class ChannelIndexEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * One item of a module.
         */
        public static class ModuleDataBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1L;
            /** The item's image. */
            public String imgUrl;
            /** The item's landscape image. */
            public String imgHUrl;
            /** The item's title and the line under it. */
            public String name;
            public String subName;
            /** The item's background colour ("#RRGGBB"), when it has one. */
            public String bgColor;
            /** Whether the item is an ad and shows the ad label after its subtitle. */
            public boolean adLogEnnable;
            /** Where a tap leads: the jump's kind, its target ids and page, as the channel jumper reads them. */
            public String jumpKind;
            public String jumpId;
            public String childId;
            public String pageUrl;
            /** For an ad item: whether its jump leaves the app, and the ad's widget info. */
            public int adAwayAppType;
            public AdWidgetInfoImp adWidgetInfo;

            /**
             * The landscape image for a horizontal slot, otherwise the item's image.
             */
            public String getImgUrl(boolean horizontal) {
                return horizontal ? imgHUrl : imgUrl;
            }

            /** The image getImgUrl picks, with the crop parameter appended. */
            public String getImgUrlWithCropParam(String param, boolean horizontal) {
                return ImageCropParam.getImgUrlWithCropParam(getImgUrl(horizontal), new ImageCropParam.Builder().setUrl(param).build());
            }
        }
    }
}
