/*
 * Holds one video's data (counts, ids, cover and play addresses, flags, review state, size and
 * related objects) and moves it between Android components as a Parcelable or through Java
 * serialization. writeToParcel writes a fixed sequence of primitives and strings, and CREATOR
 * rebuilds an instance through the Parcel constructor, which reads that same sequence back. Most
 * accessors store and return fields directly. A few compute their result instead: the cover choice
 * depends on an app setting, the review state is read from one int code, and the square check uses
 * the stored width and height.
 */
package com.cyvenor.noah.datalib.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvenor.noah.datalib.ActivityModule;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.Entrance;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.toolslib.settings.AppSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频信息
 */
public class VideoInfo implements Parcelable, Serializable {

    /**
     * Fixing the serial version keeps streams written earlier readable after fields are added, as
     * long as the changes stay serialization-compatible.
     */
    private static final long serialVersionUID = 8394276145203963997L;

    /** 评论数 */
    private int commentCount;
    /** 喜欢数 */
    private int likeCount;
    /** 分享数 */
    private int shareCount;
    /** 播放时长 */
    private int duration;
    /** 视频id */
    private String vid;
    /** 视频发布时间戳 */
    private int createTime;
    /** 视频封面地址 */
    private String cover;
    /** 视频封面Gif图 */
    private String coverGif;
    private String rdata;
    /** 视频标题 */
    private String title;
    /** 视频播放地址 */
    private String url;
    /** 主播信息 */
    private UpperInfo owner;
    /** 背景音乐 */
    private Music music;
    /** 活动话题 */
    private ActivityModule activity;
    /** 分享信息 */
    private ShareInfo shareInfo;
    /** 视频描述 */
    private String tips;
    /** 系统标签 */
    private List<SysTag> sysTag = new ArrayList<SysTag>();
    /** 自己是否喜欢过 */
    private boolean liked;
    /** 播放数 */
    private int playCount;
    /** 视频作品是否不可见 */
    private boolean personal;
    /** 拍摄保存的草稿 */
    private boolean mIsCaoGao;
    /** 拍摄保存的草稿的封面 */
    private String mDraftCover;
    /** 是否允许评论 */
    private boolean allowComment;
    /** 视频是否已删除 */
    private boolean deleted;
    /** 是否是自己拍摄的作品 */
    private boolean mIsProduction;
    /** 视频比例 */
    private double videoRate;
    /** 评论列表 */
    private List<CommentModule> mComments = new ArrayList<>();
    /** 点赞用户信息 */
    private List<UpperInfo> likeUserInfo = new ArrayList<>();
    /** 跳转评论 */
    private String mCommentId;
    /** 话题id */
    private String subjectId;
    /** 入口信息 */
    private List<Entrance> entrance;
    /** 当前播放进度 */
    private int currentDuration;
    /** 是否允许合拍 */
    private boolean allowDuet;
    /** 被合拍的视频id */
    private String duetVideoId;
    /** 视频主人自己的id */
    private String ownerId;
    /** vrs审核建议 */
    private String suggestion;
    /** vrs审核状态,0正在审核中 1通过 2不通过*/
    private int vrsChecked = 0;

    /** 列表排版字段 发布时间*/
    private String releaseTime;
    /** 列表排版字段 评论数量 */
    private String commentCountStr;
    /** 列表排版字段 点赞数量*/
    private String likeCountStr;
    /** 列表排版字段 分享数量*/
    private String shareCountStr;

    /** 宽 */
    private int width;
    /** 高 */
    private int height;

    private String fpn;

    private String fpid;

    /**
     * No-argument constructor used when fields are filled through setters; the list fields still
     * start as empty ArrayLists from their initializers.
     */
    public VideoInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering one side without the other shifts every later read onto the wrong value. Owner,
     * activity, shareInfo, entrance, the comment and like-user lists, mCommentId, releaseTime and
     * the three count strings are not in the parcel. After unparcelling, the object fields among
     * them are null and the lists are the empty initial ArrayLists.
     */
    protected VideoInfo(Parcel in) {
        commentCount = in.readInt();
        likeCount = in.readInt();
        shareCount = in.readInt();
        duration = in.readInt();
        vid = in.readString();
        createTime = in.readInt();
        cover = in.readString();
        coverGif = in.readString();
        rdata = in.readString();
        title = in.readString();
        url = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        liked = in.readByte() != 0;
        allowComment = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        // The Music class loader is passed so the nested Parcelable can be instantiated; it must
        // mirror the writeParcelable call at the same position.
        music = in.readParcelable(Music.class.getClassLoader());
        tips = in.readString();
        playCount = in.readInt();
        personal = in.readByte() != 0;
        mIsCaoGao = in.readByte() != 0;
        mDraftCover = in.readString();
        deleted = in.readByte() != 0;
        vrsChecked = in.readInt();
        mIsProduction = in.readByte() != 0;
        videoRate = in.readDouble();
        subjectId = in.readString();
        allowDuet = in.readByte() != 0;
        duetVideoId = in.readString();
        ownerId = in.readString();
        suggestion = in.readString();
        currentDuration = in.readInt();
        fpn = in.readString();
        fpid = in.readString();
    }
    public List<Entrance> getEntrance() {
        return entrance;
    }
    public void setEntrance(List<Entrance> entrance) {
        this.entrance = entrance;
    }

    /**
     * Each write here has a matching read at the same position in the Parcel constructor; keep the
     * two lists in step when adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentCount);
        dest.writeInt(likeCount);
        dest.writeInt(shareCount);
        dest.writeInt(duration);
        dest.writeString(vid);
        dest.writeInt(createTime);
        dest.writeString(cover);
        dest.writeString(coverGif);
        dest.writeString(rdata);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (allowComment ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        // The caller's flags are passed on to the nested Music; a null music is written as a null
        // marker and reads back as null.
        dest.writeParcelable(music, flags);
        dest.writeString(tips);
        dest.writeInt(playCount);
        dest.writeByte((byte) (personal ? 1 : 0));
        dest.writeByte((byte) (mIsCaoGao ? 1 : 0));
        dest.writeString(mDraftCover);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeInt(vrsChecked);
        dest.writeByte((byte) (mIsProduction ? 1 : 0));
        dest.writeDouble(videoRate);
        dest.writeString(subjectId);
        dest.writeByte((byte) (allowDuet ? 1 : 0));
        dest.writeString(duetVideoId);
        dest.writeString(ownerId);
        dest.writeString(suggestion);
        dest.writeInt(currentDuration);
        dest.writeString(fpn);
        dest.writeString(fpid);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static field by name to rebuild VideoInfo instances and arrays from a
     * Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        // Negative values are clamped to zero, so setLikeCount(-1) stores 0 while other values are
        // stored as given. The other count setters store their value unchanged.
        this.likeCount = likeCount >= 0 ? likeCount : 0;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Prefers the animated cover only when the app setting allows GIF covers and coverGif is
     * non-empty. Otherwise it falls back to the static cover; for example, with the setting on and
     * coverGif "" it returns cover.
     */
    public String getCover() {
        if (AppSettings.isGifCoverEnabled()) {
            return TextUtils.isEmpty(coverGif) ? cover : coverGif;
        }
        return cover;
    }

    /**
     * Always returns the static cover, ignoring the GIF setting, for callers that need a still
     * image.
     */
    public String getStaticCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRdata() {
        return rdata;
    }

    public void setRdata(String rdata) {
        this.rdata = rdata;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UpperInfo getOwner() {
        return owner;
    }

    public void setOwner(UpperInfo owner) {
        this.owner = owner;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public ActivityModule getActivityModule() {
        return activity;
    }

    public void setActivityModeule(ActivityModule activity) {
        this.activity = activity;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change this object;
     * setSysTag can replace it with null.
     */
    public List<SysTag> getSysTag() {
        return sysTag;
    }

    public void setSysTag(List<SysTag> sysTag) {
        this.sysTag = sysTag;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isCaoGao() {
        return mIsCaoGao;
    }

    public void setIsCaoGao(boolean isCaoGao) {
        this.mIsCaoGao = isCaoGao;
    }

    public String getDraftCover() {
        return mDraftCover;
    }

    public void setDraftCover(String draftCover) {
        this.mDraftCover = draftCover;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public void setCoverGif(String coverGif) {
        this.coverGif = coverGif;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isProduction() {
        return mIsProduction;
    }

    public void setIsProduction(boolean production) {
        this.mIsProduction = production;
    }

    public double getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(double videoRate) {
        this.videoRate = videoRate;
    }

    /**
     * Like getSysTag, hands out the stored list itself; the list starts empty but can be set to
     * null.
     */
    public List<CommentModule> getComments() {
        return mComments;
    }

    public void setComments(List<CommentModule> comments) {
        this.mComments = comments;
    }

    public List<UpperInfo> getLikeUserInfo() {
        return likeUserInfo;
    }

    public void setLikeUserInfo(List<UpperInfo> likeUserInfo) {
        this.likeUserInfo = likeUserInfo;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the value stored by setCommentId.
     */
    public String getmCommentId() {
        return mCommentId;
    }

    public void setCommentId(String commentId) {
        this.mCommentId = commentId;
    }

    public boolean isAllowDuet() {
        return allowDuet;
    }

    public void setAllowDuet(boolean allowDuet) {
        this.allowDuet = allowDuet;
    }

    public String getDuetVideoId() {
        return duetVideoId;
    }

    public void setDuetVideoId(String duetVideoId) {
        this.duetVideoId = duetVideoId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * vrsChecked is one int code with three state readers: 0 reviewing, 1 passed, 2 rejected. A
     * new instance defaults to 0, so isVrsCheking is true until a code is set. Any other code
     * makes all three readers false.
     */
    public boolean isVrsChecked() {
        return vrsChecked == 1;
    }

    public boolean isVrsCheking() {
        return vrsChecked == 0;
    }

    public boolean isVrsUnpass() {
        return vrsChecked == 2;
    }

    public void setVrsChecked(int vrsChecked) {
        this.vrsChecked = vrsChecked;
    }

    /**
     * The current playback position is kept apart from duration and is included in the parcel, so
     * it survives being passed between components.
     */
    public void setCurrentDuration(int duration) {
        this.currentDuration = duration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    /**
     * fpn and fpid are carried through the parcel as the last two strings.
     */
    public void setFpn(String fpn) {
        this.fpn = fpn;
    }
    public String getFpn() {
        return fpn;
    }
    public void setFpid(String fpid) {
        this.fpid = fpid;
    }
    public String getFpid() {
        return fpid;
    }
    /**
     * Treats the video as square-or-wider when either dimension is missing or the integer
     * width/height ratio is at least 1. Integer division truncates, so 1280x720 gives 1 (true),
     * 720x1280 gives 0 (false), and 1000x999 gives 1 (true). The height <= 0 test comes before the
     * division and short-circuits, which keeps a zero height from being used as a divisor.
     */
    public boolean isSquare() {
        return width <= 0 || height <= 0 || width / height >= 1;
    }

    /**
     * releaseTime and the three *Str fields hold preformatted text for list display. They are set
     * separately from the numeric counts and are not parcelled.
     */
    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getCommentCountStr() {
        return commentCountStr;
    }

    public void setCommentCountStr(String commentCountStr) {
        this.commentCountStr = commentCountStr;
    }

    public String getLikeCountStr() {
        return likeCountStr;
    }

    public void setLikeCountStr(String likeCountStr) {
        this.likeCountStr = likeCountStr;
    }

    public String getShareCountStr() {
        return shareCountStr;
    }

    public void setShareCountStr(String shareCountStr) {
        this.shareCountStr = shareCountStr;
    }
}
