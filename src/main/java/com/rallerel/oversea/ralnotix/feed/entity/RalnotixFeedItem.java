/*
 * Models one page of a feed response: the outer class carries the list of FeedItem entries and the
 * paging state (next page number, page size, whether more pages follow) plus a location id. Each
 * FeedItem holds type and display codes and several optional payload objects for video, live,
 * goods, voucher, music and media content, along with bottom layer, share, like and comment data,
 * each of which stays null until set. The nested classes mostly store values with plain accessors.
 * A few methods derive flags from raw codes, such as orientation, appointment or channel status,
 * banner eligibility and report URL lists. Transient fields keep per-display reporting and player
 * state next to the parsed data.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * Page-level container whose setters assign values directly, with no validation, so pageNum,
 * pageSize and hasMore hold exactly what the parser or caller wrote.
 */
public class RalnotixFeedItem extends JsonEntity {
    private static final long serialVersionUID = -7654021903774108734L;

    /**
     * Returned as the same list object by getItems, so changes made through that reference change
     * this page; it is null until setItems is called.
     */
    private List<FeedItem> items;     //物料流
    /**
     * Nothing here advances this value; whoever loads the next page has to read it and set a new
     * one.
     */
    private int pageNum;            // 页数，下一页的页数
    private int pageSize;
    private boolean hasMore;        //是否有下一页
    /**
     * May hold null internally, but getLocationId never returns null.
     */
    private String locationId;

    public List<FeedItem> getItems() {
        return items;
    }

    public String getLocationId() {
        // Only null is replaced: null gives "", while "" and "abc" come back unchanged.
        return locationId == null ? "" : locationId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasMore() {
        // A fresh instance reads false, so a page whose flag was never set is treated as having no
        // next page.
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Items are printed through the List's toString, which calls FeedItem.toString on each
        // entry, so the text grows with the page size.
        return "RalnotixFeedItem{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", hasMore=" + hasMore +
                ", items=" + items +
                '}';
    }

    /**
     * One feed entry; itemType says which payload is meant, but nothing here enforces that only
     * the matching payload is set, so several payload fields may be non-null at once.
     */
    public static class FeedItem extends JsonEntity {
        private static final long serialVersionUID = 6781228366883790644L;

        private int displayType;        //0：全部显示 1：不显示主title区域(自定义) 2：不显示topic(空置)
        private int showType;           //type=0 feed流大图视频 | type=1 feed流大图图片 | type=2 feed流单行小图 | type=3 feed流广告类大图
        private int itemType;           // 1 = 电视剧, 2 = 默认点位信息实体, 3 = 卡券, 5=开屏和角标, 6=广告，7=直播, 8=商品，101=音频

        private String itemTitle;
        /**
         * fdParams and dataParams are opaque strings that are stored and returned unchanged;
         * nothing in this class parses them.
         */
        private String fdParams;
        private String dataParams;

        private VideoItem videoItem;
        private LiveItem liveItem;
        private GoodsItem goodsItem;
        private VoucherItem voucherItem;
        private RalnotixMusicItem musicItem;
        private RalnotixMediaItem mediaItem;

        private BottomLayer bottomLayer;

        private ShareInfo shareInfo;
        private LikeInfo likeInfo;
        /**
         * Public with no accessor, unlike shareInfo and likeInfo, which are private behind getters
         * and setters; code reads and writes this field directly.
         */
        public CommentInfo commentInfo;

        /**
         * A float that defaults to 0 on a new instance when no ratio is set.
         */
        public float insertRatio;     //规定插入位置的比例，即在列表中所占的位置比例
        public String uniqueKey;      //推荐触发后拿到的key
        public String itemId;         //推荐触发后拿到的key
        public String splayId;        //本次播放时分配的唯一id，也是renderId

        /**
         * These flags are transient, so they are left out of the serialized form and start as
         * false or 0 in any instance rebuilt from it; reporting state then begins fresh.
         */
        public transient boolean cardHasShow;       // 卡片是否已经报底层曝光
        public transient boolean hasReportFeedShow; //用户点击后，是否请求了feed物料的汇报曝光接口
        public transient boolean hasReportShow;     //用户点击后，是否有汇报曝光链接
        public transient int spidx;                 //需要汇上报的spidx位置坐标（列表中的位置）
        /**
         * Not transient, unlike the reporting flags above, so this value travels with the
         * serialized item.
         */
        public boolean needRequestInsertData;       //是否需要请求批量插入的物料


        public int getDisplayType() {
            return displayType;
        }

        public int getShowType() {
            return showType;
        }

        public String getFdParams() {
            return fdParams;
        }

        public String getDataParams() {
            return dataParams;
        }

        public VideoItem getVideoItem() {
            return videoItem;
        }

        public BottomLayer getBottomLayer() {
            return bottomLayer;
        }

        public void setBottomLayer(BottomLayer bottomLayer) {
            this.bottomLayer = bottomLayer;
        }

        public LiveItem getLiveItem() {
            return liveItem;
        }

        public GoodsItem getGoodsItem() {
            return goodsItem;
        }

        public RalnotixMusicItem getMusicItem() {
            return musicItem;
        }

        public RalnotixMediaItem getMediaItem() {
            return mediaItem;
        }

        public int getItemType() {
            return itemType;
        }

        public void setVideoItem(VideoItem video) {
            this.videoItem = video;
        }

        public void setGoodsItem(GoodsItem goodsItem) {
            this.goodsItem = goodsItem;
        }

        public VoucherItem getVoucherItem() {
            return voucherItem;
        }

        public void setVoucherItem(VoucherItem voucherItem) {
            this.voucherItem = voucherItem;
        }

        public void setLiveItem(LiveItem liveItem) {
            this.liveItem = liveItem;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setFdParams(String fdParams) {
            this.fdParams = fdParams;
        }

        public void setDataParams(String dataParams) {
            this.dataParams = dataParams;
        }

        public void setMusicItem(RalnotixMusicItem musicItem) {
            this.musicItem = musicItem;
        }

        public void setMediaItem(RalnotixMediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public LikeInfo getLikeInfo() {
            return likeInfo;
        }

        public void setLikeInfo(LikeInfo likeInfo) {
            this.likeInfo = likeInfo;
        }

        @Override
        public String toString() {
            // Includes the payload objects and the cardHasShow, spidx and hasReportShow flags,
            // which makes it usable for tracing exposure reporting of a single entry.
            return "FeedItem{" +
                    "displayType=" + displayType +
                    ", showType=" + showType +
                    ", itemType=" + itemType +
                    ", fdParams='" + fdParams + '\'' +
                    ", dataParams='" + dataParams + '\'' +
                    ", videoItem=" + videoItem +
                    ", liveItem=" + liveItem +
                    ", goodsItem=" + goodsItem +
                    ", voucherItem=" + voucherItem +
                    ", musicItem=" + musicItem +
                    ", shareInfo=" + shareInfo +
                    ", likeInfo=" + likeInfo +
                    ", cardHasShow=" + cardHasShow +
                    ", spidx=" + spidx +
                    ", hasReportShow=" + hasReportShow +
                    '}';
        }

        /**
         * 视频物料实体类
         */
        public static class VideoItem extends JsonEntity {
            /**
             * VideoItem holds its own clipId string and a separate Clip object that also has a
             * clipId; the two are independent fields, and nothing here keeps them in sync.
             */
            private static final long serialVersionUID = 4959309863772839852L;

            /**
             * Transient, defaulting to false on each new instance.
             */
            public transient boolean firstData = false; //是否是前一页的第一个数据
            /**
             * Transient, so the player task exists only in memory; an item rebuilt from serialized
             * data has it null and must be given a task again.
             */
            public transient SuperVideoTask mVideoTask; //封装的视频task, 数据更新时需要更新
            private Point point;                        //点位数据
            private String clipId;                      //素材id
            private String interposition;               //文字链
            private LinkData link;
            private String imgVUrl;                     //竖图的海报图
            private String imgHUrl;                     //横图的海报图
            private String videoId;                     //视频id
            private String videoTitle;                  //视频的标题
            private Clip clip;                          //剧集
            private Uploader uploader;                  //作者信息
            private Appointment appointment;            //二次触达,预约
            /**
             * Only the exact string "1" is tested (see isLandscapeVideo); every other value, null
             * included, counts as landscape.
             */
            private String screenMode;                  //横竖屏, 1 竖屏, 0 横屏
            private boolean useBarrage;                 //是否使用弹幕
            private String serialNo;                    //第几期

            public String awards;
            /**
             * Milliseconds in an int, so the largest start point is 2^31-1 ms, about 24.8 days.
             */
            public int startTime;           //下次播放的起始时间点, ms
            public String updateInfo;
            public String desc;                         //feed物料的视频描述
            public String rightText;                    // 右上角文本
            public String assetSource;                  //处理播放代理时用
            /**
             * collected and appointed are local transient flags and are separate from
             * appointment.appointStatus; Appointment.isAppointed reads the parsed status, not
             * these.
             */
            public transient boolean collected;         //是否被点赞了
            public transient boolean appointed;         //是否被预约了
            public CornerLabelStyle cornerLabelStyle;   //角落标签

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getClipId() {
                return clipId;
            }

            public void setClipId(String clipId) {
                this.clipId = clipId;
            }

            public String getInterposition() {
                return interposition;
            }

            public void setInterposition(String interposition) {
                this.interposition = interposition;
            }

            public LinkData getLink() {
                return link;
            }

            public void setLink(LinkData link) {
                this.link = link;
            }

            public String getImgVUrl() {
                return imgVUrl;
            }

            public String getImgHUrl() {
                return imgHUrl;
            }

            public void setImgHUrl(String imgHUrl) {
                this.imgHUrl = imgHUrl;
            }

            public void setImgVUrl(String imgVUrl) {
                this.imgVUrl = imgVUrl;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public Point getPoint() {
                return point;
            }

            public void setPoint(Point point) {
                this.point = point;
            }

            public Clip getClip() {
                return clip;
            }

            public void setClip(Clip clip) {
                this.clip = clip;
            }

            /**
             * Reads relativeVid, which is declared lower down, after the Clip class; Java field
             * order does not affect access.
             */
            public String getRelativeVid() {
                return relativeVid;
            }

            public void setRelativeVid(String relativeVid) {
                this.relativeVid = relativeVid;
            }

            public Uploader getUploader() {
                return uploader;
            }

            public void setUploader(Uploader uploader) {
                this.uploader = uploader;
            }

            public boolean isUseBarrage() {
                return useBarrage;
            }

            public void setUseBarrage(boolean useBarrage) {
                this.useBarrage = useBarrage;
            }

            public Appointment getAppointment() {
                return appointment;
            }

            public void setAppointment(Appointment appointment) {
                this.appointment = appointment;
            }

            public String getScreenMode() {

                return screenMode;
            }

            /**
             * Tests "1".equals(screenMode) with the literal first, so a null screenMode gives no
             * exception: "1" returns false, while "0", null, "" and " 1" all return true.
             */
            public boolean isLandscapeVideo() {
                if ("1".equals(screenMode)) { // 1为竖屏视频
                    return false;             // 不是横屏视频
                } else {
                    return true;              // 为横屏视频
                }
            }

            public void setScreenMode(String screenMode) {
                this.screenMode = screenMode;
            }

            /**
             * Episode data with plain string fields and accessors; no field is checked or derived.
             */
            public static class Clip extends JsonEntity {
                private static final long serialVersionUID = -454502562491945411L;

                private String clipId;
                private String clipName;
                private String tagInfo;
                private String imgUrl;
                private String onlineText;

                public String getClipId() {
                    return clipId;
                }

                public void setClipId(String clipId) {
                    this.clipId = clipId;
                }

                public String getClipName() {
                    return clipName;
                }

                public void setClipName(String clipName) {
                    this.clipName = clipName;
                }

                public String getTagInfo() {
                    return tagInfo;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setTagInfo(String tagInfo) {
                    this.tagInfo = tagInfo;
                }

                public String getOnlineText() {
                    return onlineText;
                }

                public void setOnlineText(String onlineText) {
                    this.onlineText = onlineText;
                }

            }

            /**
             * Private, reached only through getRelativeVid and setRelativeVid above.
             */
            private String relativeVid;

            /**
             * Public fields with no accessors, read and written directly.
             */
            public static class LinkData extends JsonEntity {
                public String type;
                public String icon;
                public String name;
                public String jumpText;
                public String jumpUrl;
            }

            /**
             * Every value is a String, including pointStartTime and durationLimit, so any numeric
             * use needs parsing by the reader; durationLimit is public and has no accessor.
             */
            public static class Point extends JsonEntity {
                private static final long serialVersionUID = -6681346697424173933L;

                private String pointType;
                private String pointStartTime;
                private String pointTitle;
                private String pointId;
                public String durationLimit;

                public String getPointType() {
                    return pointType;
                }

                public void setPointType(String pointType) {
                    this.pointType = pointType;
                }

                public String getPointStartTime() {
                    return pointStartTime;
                }

                public void setPointStartTime(String pointStartTime) {
                    this.pointStartTime = pointStartTime;
                }

                public String getPointTitle() {
                    return pointTitle;
                }

                public void setPointTitle(String pointTitle) {
                    this.pointTitle = pointTitle;
                }

                public String getPointId() {
                    return pointId;
                }

                public void setPointId(String pointId) {
                    this.pointId = pointId;
                }

            }

            public static class Uploader extends JsonEntity {
                private static final long serialVersionUID = 8258884793744116619L;

                private String photo;
                private String nickName;
                private String jumpUrl;
                private String authInfo;
                private String uuid;
                /**
                 * Read and written through getIsFollow and setIsFollow; the int is not limited to
                 * any set of values here.
                 */
                private int isFollowed;


                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getIsFollow() {
                    return isFollowed;
                }

                public void setIsFollow(int isFollowed) {
                    this.isFollowed = isFollowed;
                }

                public String getAuthInfo() {
                    return authInfo;
                }

                public void setAuthInfo(String authInfo) {
                    this.authInfo = authInfo;
                }

                public String getUuid() {
                    return uuid;
                }

                public void setUuid(String uuid) {
                    this.uuid = uuid;
                }

            }

            /**
             * The six-character limit on cornerTitle is not checked here, and the colour strings
             * are stored without parsing.
             */
            public static class CornerLabelStyle extends JsonEntity {
                private static final long serialVersionUID = 8218771735446555546L;
                public String cornerImg;                //背景图
                public String cornerTitle;              //角标文案，最多6个半角字符（或3个汉字）
                public String textColor;                //文字颜色
                public String cornerColor;              //角标背景颜色，如果没有背景图、使用背景颜色
            }

            public static class Appointment extends JsonEntity {
                private static final long serialVersionUID = 1967242273852286299L;

                private int appointStatus;      //预约状态 1：已预约
                private long onlineTime;        //上线时间 电影上线时间
                /**
                 * Starts at 1 on a new instance, so an appointment that is never given a type
                 * reads as type 1.
                 */
                private int appointType = 1;    //预约类型 1：电影 2：综艺

                private String bottomText;      //底部文案
                private String desc;            //二次触达副标题文案
                private String jumpUrl;         //跳转URL
                private String tipsText;        //弹窗文案（点击预约成功后弹窗）
                private String title;           //标题文案

                public int getAppointStatus() {
                    return appointStatus;
                }

                public void setAppointStatus(int appointStatus) {
                    this.appointStatus = appointStatus;
                }

                public int getAppointType() {
                    return appointType;
                }

                public void setAppointType(int appointType) {
                    this.appointType = appointType;
                }

                public String getBottomText() {
                    return bottomText;
                }

                public void setBottomText(String bottomText) {
                    this.bottomText = bottomText;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public long getOnlineTime() {
                    return onlineTime;
                }

                public void setOnlineTime(long onlineTime) {
                    this.onlineTime = onlineTime;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public String getTipsText() {
                    return tipsText;
                }

                public void setTipsText(String tipsText) {
                    this.tipsText = tipsText;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * True only when appointStatus is exactly 1; 0, 2 or any other value gives false.
                 */
                public boolean isAppointed() {
                    return this.appointStatus == 1;
                }
            }
        }

        /**
         * 直播物料实体类
         */
        public static class LiveItem extends JsonEntity {
            /**
             * Times and room status are kept as strings, so comparing or ordering them needs
             * parsing by the reader.
             */
            private static final long serialVersionUID = 8689652044712439033L;

            private LiveAnchor anchor;
            /**
             * This RoomInfo object is returned by getActivity, while the separate String field
             * roomInfo is returned by getRoomInfo; the names cross, so pick the accessor by type.
             */
            private RoomInfo activity;
            private String roomId;
            private String endTime;
            private String beginTime;
            private String roomInfo;
            private String roomStatus;
            private String labelFont;
            private String labelColor;

            public LiveAnchor getAnchor() {
                return anchor;
            }

            public RoomInfo getActivity() {
                return activity;
            }

            public String getRoomInfo() {
                return roomInfo;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getRoomStatus() {
                return roomStatus;
            }

            public String getLabelFont() {
                return labelFont;
            }

            public String getLabelColor() {
                return labelColor;
            }

            public void setAnchor(LiveAnchor anchor) {
                this.anchor = anchor;
            }

            public void setActivity(RoomInfo activity) {
                this.activity = activity;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setRoomInfo(String roomInfo) {
                this.roomInfo = roomInfo;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setRoomStatus(String roomStatus) {
                this.roomStatus = roomStatus;
            }

            public void setLabelFont(String labelFont) {
                this.labelFont = labelFont;
            }

            public void setLabelColor(String labelColor) {
                this.labelColor = labelColor;
            }

            public static class RoomInfo extends JsonEntity {
                private String coverUrl;
                private int sessionId;

                /**
                 * 1 here means landscape, while in VideoItem.screenMode and GoodsItem.screenMode
                 * the string "1" means portrait, so the same digit has opposite meanings.
                 */
                private int screenMark;             //底部标签，1-横屏，0-竖屏

                public int getScreenMark() {
                    return screenMark;
                }

                public void setScreenMark(int screenMark) {
                    this.screenMark = screenMark;
                }

                public int getSessionId() {
                    return sessionId;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setSessionId(int sessionId) {
                    this.sessionId = sessionId;
                }
            }

            /**
             * Does not extend JsonEntity or implement JsonInterface, unlike its siblings.
             * getNickName2/setNickName2 and getPhoto2/setPhoto2 read and write the public nickName
             * and photo fields, so the fields and these accessors share the same storage.
             */
            public static class LiveAnchor {
                public String photo;
                public String nickName;
                public String subName;

                public String getSubName() {
                    return subName;
                }

                public String getNickName2() {
                    return nickName;
                }

                public String getPhoto2() {
                    return photo;
                }

                public void setSubName(String subName) {
                    this.subName = subName;
                }

                public void setNickName2(String nickName2) {
                    this.nickName = nickName2;
                }

                public void setPhoto2(String photo2) {
                    this.photo = photo2;
                }

            }
        }

        /**
         * Implements JsonInterface rather than extending JsonEntity; all data is in public fields
         * with no accessors.
         */
        public static class BottomLayer implements JsonInterface {
            private static final long serialVersionUID = -3442440571874483578L;

            /**
             * One tab entry of tabList. Nothing here relates start, end, current and pageNum to
             * each other, so any range rule belongs to the code that fills them.
             */
            public static class BottomLayerClipPage implements JsonInterface {
                public int pageNum;
                public int start;
                public int end;
                public int current;
                public String tabName;
                public int pageSize;
                public int rangeNo;

            }

            public int layerType;
            public String layerId;
            public String layerTitle;
            public String layerTitleColor;
            public String imgUrl;
            public String locationId;
            public String scene;
            public String pointId;
            public int pointType;
            public String surfaceTitle;
            public String surfaceSubTitle;
            public String surfaceImgUrl;
            public String surfaceJumpUrl;
            public String surfaceButtonText;
            /**
             * Null unless populated; a reader must check before iterating.
             */
            public List<BottomLayerClipPage> tabList;

            @Override
            public String toString() {
                return "BottomLayer{" +
                        "layerType=" + layerType +
                        ", layerId='" + layerId + '\'' +
                        ", locationId='" + locationId + '\'' +
                        ", imgUrl='" + imgUrl + '\'' +
                        ", layerTitle='" + layerTitle + '\'' +
                        ", surfaceTitle='" + surfaceTitle + '\'' +
                        ", surfaceSubTitle='" + surfaceSubTitle + '\'' +
                        ", surfaceImgUrl='" + surfaceImgUrl + '\'' +
                        ", surfaceButtonText='" + surfaceButtonText + '\'' +
                        '}';
            }
        }

        /**
         * Goods payload with public fields; the computed methods below derive media, orientation
         * and banner flags from images, videoUrl and screenMode.
         */
        public static class GoodsItem extends JsonEntity {
            private static final long serialVersionUID = 4712514735282887472L;

            public String id;
            public String goodsImg;         //商品图片
            public String videoUrl;         //商品视频链接
            public String screenMode;       //横竖屏, 1 竖屏, 0 横屏
            public List<String> images;
            /**
             * price and promotion both hold Price entries, each a size plus a font string.
             */
            public List<Price> price;       //现价
            public List<String> labels;
            public List<String> desc;
            public String type;             // 商品类型1：SKU商品2：非SKU商品
            public String name;
            public String cmsDesc;
            public More bottom;
            public List<Price> promotion;
            /**
             * Whole seconds in an int.
             */
            public int cardInterval;// 卡片存在时长s
            public String xmName;           // 商品名称
            /**
             * Not transient, unlike FeedItem's reporting flags, so it is kept in the serialized
             * form; it starts false on a new instance.
             */
            public boolean isCardShow = false;  // 卡片是否展示过

            /**
             * 是否有图片
             */
            public boolean isImageValid() {
                // Checks only that the list exists and is non-empty: null or [] gives false, while
                // a one-element list gives true even if that entry is an empty string.
                return images != null && images.size() > 0;
            }

            /**
             * 是否有视频
             */
            public boolean isVideo() {
                // This decides from videoUrl. RalnotixMediaItem.isVideo decides the same
                // question from videoId instead.
                return !TextUtils.isEmpty(videoUrl);
            }


            /**
             * Needs both no video and at least two images: videoUrl empty with 3 images gives
             * true; 1 image gives false; a non-empty videoUrl gives false whatever the images.
             */
            public boolean isSupportInterceptByBanner() {
                // 非视频 && 多图才走
                if (!isVideo() && images != null && images.size() > 1) {
                    return true;
                } else {
                    return false;
                }
            }

            /**
             * Same rule as VideoItem: only exact "1" gives false, and null or any other value
             * gives true.
             */
            public boolean isLandscapeVideo() {
                if ("1".equals(screenMode)) { // 1为竖屏视频
                    return false;             // 不是横屏视频
                } else {
                    return true;              // 为横屏视频
                }
            }

            /**
             * A separate type from RalnotixMediaItem.More, which adds focusFont and
             * stateChangeSecond; the two are not interchangeable.
             */
            public static class More extends JsonEntity {
                public String jumpUrl;      //跳转URL
                public String font;         //按钮上的文案
                public int jumpType;        // 1.在站内打开，2.新开无痕浏览器打开，3.跳转前唤起、打开本地APP，4.跳系统内置浏览器打开
            }

        }

        /**
         * Voucher payload; several of its fields repeat ones on FeedItem but are stored
         * independently.
         */
        public static class VoucherItem extends JsonEntity {
            private static final long serialVersionUID = -802649109425623475L;

            private String id;
            private String title;               //卡券标题
            private String desc;                //卡券描述
            private String type;                //卡券类型
            private String condition;           //卡券使用条件
            private String imgUrl;              //卡券图片
            private Bottom bottom;              //卡券底部
            /**
             * Holds the show, click and close URL lists that the three report getters below
             * unwrap.
             */
            private Report reportUrl;           //track上报
            public List<Price> price;
            /**
             * fdParams, dataParams and itemType are this voucher's own copies; nothing syncs them
             * with the same-named fields on the enclosing FeedItem.
             */
            public String fdParams;
            public String dataParams;
            public int itemType;
            /**
             * Starts at 1 on a new instance, so a voucher with no state set reads as claimable.
             */
            public int obtainState = 1;     // 默认1可领取，0领取失败，2已领不可领
            /**
             * Starts as "" rather than null, so reading it without setting it gives no null.
             */
            public String obtainFailText = "";  // 领取失败提示文案
            public boolean isForceClose = false;// 是否外部强制点击关闭卡券lottie动画
            /**
             * Transient per-display state, separate from FeedItem's own hasReportShow and spidx.
             */
            public transient boolean hasReportShow;
            public transient int spidx;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Bottom getBottom() {
                return bottom;
            }

            public void setBottom(Bottom bottom) {
                this.bottom = bottom;
            }

            /**
             * Returns null when reportUrl is null and also when its show list is null; otherwise
             * it returns the same list object, so changes a caller makes alter this voucher's
             * data.
             */
            public List<String> getShowReportUrls() {
                return reportUrl != null ? reportUrl.show : null;
            }

            /**
             * Same null rules as getShowReportUrls, applied to the click list.
             */
            public List<String> getClickReportUrls() {
                return reportUrl != null ? reportUrl.click : null;
            }

            /**
             * Same null rules, applied to the close list.
             */
            public List<String> getCloseReportUrls() {
                return reportUrl != null ? reportUrl.close : null;
            }

            public static class Bottom extends JsonEntity {
                private static final long serialVersionUID = 9016103986612089308L;

                private String font;
                private String tips;
                private String jumpUrl;
                /**
                 * srcId and srcName have getters but no setters in this class.
                 */
                private String srcId;
                private String srcName;

                public String getFont() {
                    return font;
                }

                public void setFont(String font) {
                    this.font = font;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public String getSrcId() {
                    return srcId;
                }

                public String getSrcName() {
                    return srcName;
                }
            }

            public static class Report extends JsonEntity {
                public List<String> show;   // 卡券展示埋点
                public List<String> click;  // 卡券点击埋点
                public List<String> close;  // 卡券关闭埋点
            }
        }

        public static class ShareInfo implements JsonInterface {
            private static final long serialVersionUID = -3270998783575118366L;

            /**
             * channel is compared with the CHANNEL_* constants, 0 to 3.
             */
            public static class CommandWord implements JsonInterface {
                private static final long serialVersionUID = -8829964999604378691L;

                public static final int CHANNEL_WX = 0;     //指令渠道 微信
                public static final int CHANNEL_WB = 1;     //指令渠道 微博
                public static final int CHANNEL_QQ = 2;     //指令渠道 QQ
                public static final int CHANNEL_PYQ = 3;    //指令渠道 微信朋友圈

                public int channel;         //指令渠道 0微信 1微博 2QQ
                public String channelName;  //渠道名称 展示给用户看的
                public int status;          //指令状态 0未开启，1开启，未开启不展示给用户
                public String desc;         //指令描述 展示给用户

                /**
                 * True only for status 1; 0 and any other value give false.
                 */
                public boolean isOpen() {
                    return status == 1;
                }
            }

            public String title;                        //分享默认的标题
            public String desc;                         //分享默认的描述
            public String url;                          //分享默认的链接
            public String image;                        //分享默认的海报
            public boolean showEffect;                  //是否显示分享的样式
            public String tips;                         //分享后的toast
            public List<CommandWord> commandWord;       //分享指令
        }

        /**
         * count and countStr are stored separately, and nothing here derives one from the other;
         * status is a free string.
         */
        public static class LikeInfo implements JsonInterface {
            private static final long serialVersionUID = -4400617749892233688L;

            public long count;
            public String countStr;
            public String status;
            public boolean showEffect;
        }

        public static class CommentInfo implements JsonInterface {
            private static final long serialVersionUID = -6495787954042886388L;

            public int commentCount;
        }

        /**
         * A size value paired with a font string; used by both GoodsItem and VoucherItem price
         * lists.
         */
        public static class Price extends JsonEntity {
            public int size;
            public String font;
        }
    }
}
