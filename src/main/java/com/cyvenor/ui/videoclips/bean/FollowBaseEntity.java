/*
 * Describes one short video as a plain data holder. Its top-level fields carry the media, counts
 * and flags, and its nested types carry the linked activity, music, owner, share details, liking
 * users and content tags. Nothing here fetches or changes data: whoever builds the object fills
 * the public fields, and readers take them directly. Two retry counters also have getter and
 * setter pairs over the same public fields, so either route reads the same value. The comment list
 * reuses the comment type from VideoClipsCommentDetailEntity instead of defining its own.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FollowBaseEntity extends JsonEntity implements JsonInterface {


    /**
     * Fixed version id for Java serialization. If instances are serialized, changing it makes
     * previously written data fail to read back.
     */
    private static final long serialVersionUID = 3464545035284986712L;

    public ActivityBean activity;
    public boolean allowComment;
    public int commentCount;
    public String commentCountStr;
    public String commentDesc;
    /**
     * The element type is shared with VideoClipsCommentDetailEntity, so changing CommentsBean
     * there also changes what this list holds.
     */
    public List<VideoClipsCommentDetailEntity.DataBean.CommentsBean> commentList;//评论

    public String cover;//封面
    public String coverGif;
    public int duration;
    public int height;
    public int likeCount;
    /**
     * Counts come in pairs: an int plus a ready-made display string (likeCount and likeCountStr,
     * commentCount and commentCountStr, shareCount and shareCountStr). Nothing in this class
     * derives one from the other, so updating only the int leaves the string showing the old
     * value.
     */
    public String likeCountStr;
    public List<LikeUserInfo> likeUserInfo;//点赞用户列表
    public boolean liked;
    public MusicBean music;
    public OwnerBean owner;

    public boolean personal;//是否是个人视频
    public int playCount;
    public String rdata;
    public String releaseTime;//发布时间
    public int shareCount;
    public String shareCountStr;
    public ShareInfoBean shareInfo;
    public String sid;
    public String subjectId;
    /**
     * The element type is the SysTag nested below, not VideoClipsBaseEntity.SysTag. The two are
     * separate classes with the same fields, so one can't be assigned to the other.
     */
    public List<SysTag> sysTag;//视频内容标签，可空，字段值有：1=原创
    public String tips;//短视频点赞相关后台配置，文案显示
    public String title;
    public int type;//短视频类型，值有1=社区短视频，2=活动视频
    public String url;//视频地址
    public String vid;
    /**
     * Stored as given. No code here recomputes it from width and height, so changing one of the
     * three doesn't update the others.
     */
    public float videoRate;//视频比
    public int width;


    public int playRetryCount; //播放重试次数



    /**
     * Accessors for retryCount, whose public field is declared just below. The getter and the
     * field are the same storage.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int retryCount;

    public int getPlayRetryCount() {
        return playRetryCount;
    }

    public void setPlayRetryCount(int playRetryCount) {
        this.playRetryCount = playRetryCount;
    }



    public static class SysTag implements JsonInterface {

        private static final long serialVersionUID = 2753471005321797557L;
        public String tagName;
        public int type;//标签值，同上
    }


    /**
     * Carries the same profile fields as OwnerBean, unlike VideoClipsBaseEntity.LikeUserInfo,
     * which has only avatar, nickname and uuid.
     */
    public static class LikeUserInfo implements JsonInterface {

        private static final long serialVersionUID = 5973511175964161204L;
        public String avatar;//头像
        public String nickname;//用户昵称
        public String uuid;//用户uuid


        public String age;                //年龄，可空
        public String birthdayDesc;        //生日记录的历史，可空
        public String city;                //城市，可空
        public int fansCount;            //粉丝数
        public String fansCountStr;        //粉丝数展示字段
        public int followCount;            //关注数
        public String followCountStr;    //关注数展示字段
        public int sex;                    //性别，0女1男,可空
        public String shortId;            //视频号
        public String zodiac;            //星座,可空
        public String introduction;//简介

        public boolean followed;//是否已经关注博主
        public String province;//归属省
        public int likeVideoCount;//视频被点赞数量
        public String likeCountStr;//点赞数量展示
        public int likeCount;//被点赞数量
        public int videoCount;//视频数

    }


    /**
     * Narrower than VideoClipsBaseEntity.ActivityBean: there is no destUrl, coverRate, duetVideoId
     * or playCountStr here, so code that needs those must read the other entity.
     */
    public static class ActivityBean implements JsonInterface {

        private static final long serialVersionUID = -5681212614061691445L;
        public int aid;//活动id
        public String cover;//活动封面
        public String description;//活动描述
        public String musicId;//关联音乐id
        public String name;//活动名称
        public String ownerId;//创建者
        public int userCount;//参与活动人数

    }

    public static  class MusicBean implements JsonInterface {

        private static final long serialVersionUID = -5650117489808413416L;
        public String author;//音乐原作者
        public String cover;//音乐封面
        public String mid;//音乐id
        public String title;//音乐标题
        public String url;//音乐播放url
        public int duration;//音乐播放时长
        public String ownerNickname;//上传者昵称
        public String avatar;//上传者头像
        public int sourcePlatform;//作品来源平台
        public int userCount;//使用该音乐的用户数量
        public String ownerId;//创建者


    }

    public static  class ShareInfoBean implements JsonInterface {

        private static final long serialVersionUID = 7036775991682269923L;
        public String desc;//描述
        public String icon;//分享icon
        public String icon_mini;//分享icon_mini
        public String title;//详情页自定义显示title

    }

    /**
     * Has the same fields as VideoClipsBaseEntity.OwnerBean but is a distinct class. An owner can
     * move between the two entities only by copying fields.
     */
    public static class OwnerBean implements JsonInterface {

        private static final long serialVersionUID = 2447758718190265749L;

        public String age;                //年龄，可空
        public String avatar;            //头像
        public String birthdayDesc;        //生日记录的历史，可空
        public String city;                //城市，可空
        public int fansCount;            //粉丝数
        public String fansCountStr;        //粉丝数展示字段
        public int followCount;            //关注数
        public String followCountStr;    //关注数展示字段
        public int sex;                    //性别，0女1男,可空
        public String shortId;            //视频号
        public String zodiac;            //星座,可空
        public String nickname;            //用户昵称
        public String uuid;                //用户uuid
        public String introduction;//简介

        public boolean followed;//是否已经关注博主
        public String province;//归属省
        public int likeVideoCount;//视频被点赞数量
        public String likeCountStr;//点赞数量展示
        public int likeCount;//被点赞数量
        public int videoCount;//视频数

    }


}
