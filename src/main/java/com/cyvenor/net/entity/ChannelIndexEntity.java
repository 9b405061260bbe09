package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.rallerel.imgo.util.ImageCropParam;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A channel page as the server sends it: its modules and, in each, the items (module data) that
 * the renders show and the jumps they lead to.
 */
public class ChannelIndexEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 1L;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        /** The module's items; feed-style modules send theirs as fdModuleData, which renders turn into these. */
        public List<ModuleDataBean> moduleData;
        public List<FdModuleDataBean> fdModuleData;
        /** The module's background image, when it has one. */
        public String pic;
        /** The module's type (a ModuleType name), which picks its render, and its height as sent ("50" ... "200"). */
        public String moduleType;
        public String moduleHeight;
        /** The items of column-style modules, and the programmes of subscribe/broadcast modules. */
        public List<ModuleDataBean> zlData;
        public List<PbModuleDataBean> pbModuleData;
        /** Set by the page on a module it builds from several cards (combination_card); such a module is not drawn as a card itself. */
        public boolean isCombinationCard;
        /** How the module is drawn, as sent: "card" (a card with its own background), "frame" (a framed row), else plain. */
        public String moduleStyle;

        public boolean isCardStyle() {
            return "card".equals(moduleStyle);
        }

        public boolean isFrame() {
            return "frame".equals(moduleStyle);
        }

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
            /** The video the item plays and the one its preview auto-plays. */
            public String videoId;
            public String autoPlayVideoId;
            /** The portrait image, and the image for phones when the server sends one apart. */
            public String imgHVUrl;
            public String phoneImgUrl;
            /** The update line (e.g. the latest episode) and the corner label with its colour. */
            public String updateInfo;
            public String rightCorner;
            public String cornerType;
            /** The user (author) a column item shows, when it has one. */
            public UserBean user;

            /**
             * The user a column item shows.
             */
            public static class UserBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
            }

            /**
             * The item's title, as shown under its image.
             */
            public String getTitle() {
                return name;
            }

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

    /**
     * The channel the page shows, with the colours of its navigation bar when it has its own.
     */
    public static class ChannelBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String navbarBgColor;
        public String navbarHlColor;

        /**
         * Whether the channel is configured on its own: it carries both of its navigation bar colours.
         */
        public boolean isIndividualChannel() {
            return !TextUtils.isEmpty(navbarBgColor) && !TextUtils.isEmpty(navbarHlColor);
        }
    }

    /**
     * One item of a feed-style module, in the feed's own field names.
     */
    public static class FdModuleDataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String fdTitle;
        public String fdSubtitle;
        /** The corner (update) line. */
        public String fdConner;
        public String fdMobileImgUrl;
        public String fdMobileVImgUrl;
        /** The video the item's preview plays. */
        public String fdPreviewVid;
        /** Where a tap leads, as ModuleDataBean's jumpId, jumpKind and childId. */
        public String jumpid;
        public String jumpkind;
        public String childid;
        /** Whether the item's image shows under a mask. */
        public boolean isMask;
    }

    /**
     * One programme of a subscribe or broadcast module.
     */
    public static class PbModuleDataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
    }
}
