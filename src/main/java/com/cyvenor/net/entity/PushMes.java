/*
 * Carries one push message's payload: text and image fields plus many optional ids that decide
 * which page opens, kept as private fields behind plain getters and setters that store values
 * unchecked. PushJumpType groups the int jump-target codes as constants. The class implements
 * Serializable with a fixed serialVersionUID, so instances can go through Java serialization.
 * Changing that id, or changing field types incompatibly, breaks reading of copies stored earlier.
 */
package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PushMes implements JsonInterface, Serializable {
    private static final long serialVersionUID = -5566142582203432771L;

    /**
     * The codes are not contiguous: 10 to 13, 18 and 21 are skipped, so code should switch on the
     * named constants rather than assume a range.
     */
    public static class PushJumpType {
        /**
         * 0 is also the default of any unset int, so when a jump type is read into an int field,
         * an absent value cannot be told apart from HOME.
         */
        public static final int PUSH_JUMP_HOME = 0;// 首页
        public static final int PUSH_JUMP_VOD = 1;// 点播
        public static final int PUSH_JUMP_WEBVIEW = 2;// 客户端H5，兼容专题
        public static final int PUSH_JUMP_FREE_LIVE = 3;// 免费直播间
        public static final int PUSH_JUMP_VIP_LIVE = 4;// vip直播间
        public static final int PUSH_JUMP_LIVE_SCENE = 5;// 	直播研究院
        public static final int PUSH_JUMP_LIVE_PERSON = 6;// 	真人秀直播
        public static final int PUSH_JUMP_USER_SPACE = 7;// 	用户空间/追踪页
        public static final int PUSH_JUMP_LIVE_H5 = 8;// 	直播H5
        public static final int PUSH_JUMP_VIDEO_CLIPS = 9;// 	小视频播放
        public static final int PUSH_JUMP_FANTUAN = 14;// 	粉团精选
        public static final int PUSH_JUMP_USER_HOME = 15;// 	我的首页
        public static final int PUSH_JUMP_CHANNEL_COLUMN = 16;// 	频道栏目
        public static final int PUSH_JUMP_FANTUAN_TOPIC = 17;// 	粉团话题
        public static final int PUSH_JUMP_SECOND_CHANNEL = 19;// 	二级频道
        public static final int PUSH_JUMP_FIRST_CHANNEL = 20;// 	首页一级频道
        public static final int PUSH_JUMP_INTERACT_VOD = 22;// 互动点播   专题页
        public static final int PUSH_JUMP_SCHEME = 23;//直接打开一个Scheme
        public static final int PUSH_JUMP_AUDIO_LIVE = 24;//直播页
    }

    /**
     * 关联具体的内容的id，调用详情介绍接口
     */
    private String videoId;
    /**
     * 数据唯一标识
     */
    private String messageId;
    /**
     * 消息的内容
     */
    private String content;
    /**
     * 图片链接
     */
    private String imageUrl;
    /**
     * 消息的标题，如果有话
     */
    private String title;
    /**
     * 关联厂牌的id、栏目id，为空的话，则点击之后跳转到首页(调用栏目）
     */
    private String clipId;
    /**
     * 关联活动的id或者活动地址
     */
    private String activityId;
    /**
     * 关联到用户的id
     */
    private String auid;
    /**
     * 要跳到那个tab，一般是 通知tab，和关注tab，服务端需要从Pcookie校验是否是相应的tab
     */
    private String tab;
    /**
     * 0:关注动态 1：赞的动态 2：评论回复中
     */
    private int type;
    /**
     * 某一条评论的ID
     */
    private String plId;
    /**
     * 栏目对应的id
     */
    private String cameraId;
    /**
     * 关联的视频的id
     */
    private String vclassId;
    /**
     * 关联某个粉团视频的id
     */
    private String feedId;
    /**
     * 关联到视频播放列表类型
     * 0,1:正片列表
     * 3:花絮 4:彩蛋 5：小片花
     */
    private String playListType;
    /**
     * 品牌专区的id
     */
    private String subjectId;
    /**
     * feed流id,关联具体的微博id,主要和aid配合，可以打开微博详情页
     */
    private String dynamicId;
    private String artistId;
    private String articleId;
    private String fantuanId;
    /**
     * A field separate from messageId with its own accessors; setting one never updates the other.
     */
    private String msgid;
    private String roomId;
    private String from;
    /**
     * 1：私信
     */
    private String accountType;
    /**
     * Separate from auid; each has its own accessor and neither is derived from the other.
     */
    private String uid;
    private String topicId;
    /**
     * A primitive int, unlike most ids here, so an absent value reads as 0.
     */
    private int msgty;


    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVclassId() {
        return vclassId;
    }

    public void setVclassId(String vclassId) {
        this.vclassId = vclassId;
    }

    public String getFantuanId() {
        return fantuanId;
    }

    public void setFantuanId(String fantuanId) {
        this.fantuanId = fantuanId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * accountType is a String here, so the private-message value must be compared as text ("1"),
     * unlike the int accountType in MsgCommentListDataEntity.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * Stored as a String, so checks against the documented list codes must use text, for example
     * "3" rather than 3.
     */
    public String getPlayListType() {
        return playListType;
    }

    public void setPlayListType(String playListType) {
        this.playListType = playListType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * type is a primitive int, so a message that never had its type set reads as 0, the same as
     * the first documented meaning.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public int getMsgty() {
        return msgty;
    }

    public void setMsgty(int msgty) {
        this.msgty = msgty;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }

}
