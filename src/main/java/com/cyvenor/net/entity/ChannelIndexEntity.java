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
    /** The page's modules, its channel, its second-level navigation and the page the answer is. */
    public List<DataBean> data;
    public ChannelBean channel;
    public List<NaviBean> navi;
    public int pageNo;
    public int totalPage;
    /** The index's flag, which the page keeps in its preferences and sends back. */
    public int flag;

    /**
     * One tab of the channel's second-level navigation: its name and where it leads.
     */
    public static class NaviBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String jumpKind;
        public String jumpId;
        public String childId;
        public String pageUrl;
        public String filter;
        public String sortNo;
    }

    /**
     * A picture item of the news channel, whose kind ("video" ...) picks what a long press offers.
     */
    public static class Img implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String kind;
    }

    /**
     * A tag that a feed item shows and a user can pick.
     */
    public static class FdTags implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
    }

    /**
     * One option of a feed item's "not interested" feedback.
     */
    public static class FdNegativeFeedbackOptionsData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
    }

    /**
     * A feed item's "not interested" feedback and its options.
     */
    public static class FdNegativeFeedbackData implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public List<FdNegativeFeedbackOptionsData> fdNegativeOptions;
    }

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
        /** The module's ids (moduleId, and dataModuleId of the data it shows), name and title as shown. */
        public int moduleId;
        public int dataModuleId;
        public String moduleName;
        public String moduleTitle;
        /** The column modules' report parameter. */
        public String zlparam;
        /** The ad slot of an ad module. */
        public int adId;
        /** The module's own navigation-bar colours and font colour. */
        public String navbarBgColor;
        public String navbarHlColor;
        public String fontColor;
        /** "1" for a banner module. */
        public String bannerFlag;
        /** How many items a phone shows of an exchange module. */
        public int mobileNumber;
        /** The module's scheme link, the URL its data is asked from, and the URLs of feedback and tag choices. */
        public String schemaUrl;
        public String interfaceUrl;
        public String negativeFeedbackUrl;
        public String tagSubmitUrl;
        /** 1 for a module whose items can be exchanged, 2 for the module that exchanges them. */
        public int isExchange;
        /** Modules shown together share a combineId; a column module's combined modules. */
        public String combineId;
        public List<DataBean> zlModuleData;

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
            /** The column (module) the item came from: its ids, type and name. */
            public String columMId;
            public String columDMId;
            public String columType;
            public String columMName;
            public String fontColor;
            /** For an ad item: its click URL and click kind (3: plays its video), origin and uuid. */
            public String melraFenUrl;
            public int melraFen;
            public String adOrigin;
            public String adUUID;
            /** The video an item plays in place, and its group ("" for none). */
            public String videoUrl;
            public String videoGroup;
            /** The landscape image for phones. */
            public String imgHUrlToMobile;
            /** 1 when the user follows the item's author. */
            public int isFollow;
            public String coverImg;
            public Icon icon;
            /** Set by the page on the first item of a combined column module, with its position. */
            public boolean inModuleCJ;
            public int positon;
            public String title;
            public String summary;
            public String viewNum;
            public String commentNum;
            public List<Image> images;
            public String score;
            /** The item's button (e.g. appointment) and the content it subscribes to. */
            public BtnStyle btnStyle;
            public ReserveContent reserveContent;
            public String dataStyle;
            public String timeLineDateTime;
            public List<PkItem> pkItem;
            public String tvChannelId;
            public String filter;
            public String playerType;
            public String cid;
            public String sortNo;
            public String isShare;
            public String mobileTitle;
            public String fdParams;

            /**
             * The item's corner label: its text and colour.
             */
            public static class Icon implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String name;
                public String color;
            }

            /**
             * One image of a column item.
             */
            public static class Image implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String url;
            }

            /**
             * The item's button: its type, text and state ("1" when done, e.g. subscribed).
             */
            public static class BtnStyle implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String btnType;
                public String btnText;
                public String btnStatus;
            }

            /**
             * What the item's appointment button subscribes to.
             */
            public static class ReserveContent implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String aid;
                public String type;
            }

            /**
             * One side of a PK item.
             */
            public static class PkItem implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String item;
            }

            /**
             * The user a column item shows.
             */
            public static class UserBean implements JsonInterface, Serializable {
                private static final long serialVersionUID = 1L;
                public String uuid;
                public String nickName;
                public String photo;
                public String accountType;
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
        public String title;
        public String vclassId;
        public String channelIcon;
        /** What a share of the channel says. */
        public String wechatTitle;
        public String wechatDesc;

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
        /** 1 for an item pinned at the top. */
        public int fdTop;
        public String fdParams;
        /** The corner line's colours, the update, watch and play lines (fdPlayInfo: the share watched, "0" for none). */
        public String fdConnerBgColor;
        public String fdConnerTxtColor;
        public String fdUpdateInfo;
        public String fdWatchInfo;
        public String fdPlayInfo;
        public String fdStars;
        public String fdDescription;
        public String fdInfo;
        /** "1" when the item shows its top-left corner. */
        public String fdLeftTopConner;
        public List<FdTags> fdTags;
        public List<FdTags> fdRuleTags;
        public String fdPreviewTitle;
        public FdNegativeFeedbackData fdNegativeFeedbackData;

        /** The image at url, cropped to param (a size such as "372x210"), as ModuleDataBean's. */
        public String getImgUrlWithCropParam(String url, String param) {
            return ImageCropParam.getImgUrlWithCropParam(url, new ImageCropParam.Builder().setUrl(param).build());
        }
    }

    /**
     * One programme of a subscribe or broadcast module.
     */
    public static class PbModuleDataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 1L;
        public String moduleTitle;
        /** The programmes, as sent (data) and as the renders read them (pdData). */
        public List<PdDataBean> data;
        public List<PdDataBean> pdData;
        public MoreBean more;

        /**
         * One programme.
         */
        public static class PdDataBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1L;
            public String videoId;
            public String aid;
            public String title;
            public String beginTime;
            public String imgHor;
            /** The programme's kind, and its button's kind (1: subscribe) and state ("1": subscribed). */
            public int dataType;
            public int buttonType;
            public String buttonStatus;
            /** Where a tap leads. */
            public String childId;
            public String jumpId;
            public String jumpKind;
            public String jumpUrl;
            public String streamId;
            public String tvChannelId;
            /** 1 for the programme the module shows selected. */
            public int selected;
            /** Set by the page from buttonStatus. */
            public boolean mIsSubscribe;
        }

        /**
         * The module's "more" link: shown when isMore is 1.
         */
        public static class MoreBean implements JsonInterface, Serializable {
            private static final long serialVersionUID = 1L;
            public int isMore;
            public String moreName;
            public String dataUrl;
            public String pbId;
        }
    }
}
