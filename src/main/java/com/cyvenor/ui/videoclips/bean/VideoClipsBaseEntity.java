/*
 * Describes one short video in a feed. Its public fields carry the media size, playback URL,
 * counts, flags and recommendation parameters, and its nested types carry the linked activity,
 * music, owner, share details and liking users. It has no logic: readers use the public fields
 * directly. recommendPosition, retryCount and playRetryCount also have getter and setter pairs
 * over their own public fields, so both routes agree. Its nested types share names with
 * FollowBaseEntity's but are separate classes and can't be passed between the two.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsBaseEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = 1406421746777333064L;

    public ActivityBean activity;   //视频关联的活动
    public boolean allowComment;//是否能评论，不能评论传false
    public int commentCount; //评论数量
    public String commentDesc;//评论文案

    public String cover;//短视频封面
    public String coverGif;//短视频封面gif
    public int duration;//短视频时长
    public int height; //短视频高 单位 :像素
    public int likeCount; //点赞数量
    public List<LikeUserInfo> likeUserInfo;  //点赞用户信息
    public boolean liked; //是否点赞
    public MusicBean music;  //视频关联的音乐
    public OwnerBean owner; //视频的拥有者
    public boolean personal; //是否为个人视频

    public int playCount; //播放次数
    public String rdata; //个性化推荐时的参数 ，由画像返回，传递给后端
    public int shareCount; //分享次数
    public ShareInfoBean shareInfo; //分享信息
    public String sid; //短视频sid 唯一标志
    public String suggestion;//推荐Id
    public String tips;  //点赞文案
    public String title; //视频标题；
    public int type;  //短视频类型，值有1=社区短视频，2=活动视频
    public String url; //短视频播放地址
    public String vid;  //MGtv短视频ID，单片及播放记录时使用
    /**
     * Stored as given. Nothing here derives it from width and height, so changing either of them
     * leaves this value as it was.
     */
    public float videoRate; //短视频高宽比
    public int width; //短视频宽 单位 : 像素

    /**
     * It, isViewState and the two retry counters keep the field defaults (0 or false) until a
     * caller sets them.
     */
    public int recommendPosition;
    /**
     * Plain flag with no accessors: it starts false, and only outside code changes it.
     */
    public boolean isViewState; //是否是 观察状态 用于做播放计时

    public int getRecommendPosition() {
        return recommendPosition;
    }

    public void setRecommendPosition(int recommendPosition) {
        this.recommendPosition = recommendPosition;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Declared after its accessors. As an int it starts at 0, so a fresh entity reports no
     * retries.
     */
    public int retryCount; //请求vb重试次数

    public int getPlayRetryCount() {
        return playRetryCount;
    }

    public void setPlayRetryCount(int playRetryCount) {
        this.playRetryCount = playRetryCount;
    }

    public int playRetryCount; //播放重试次数


    public static class SysTag implements JsonInterface {

        private static final long serialVersionUID = 6999277330657073269L;
        public String tagName;
        public int type;
    }


    /**
     * Holds only three identity fields, unlike FollowBaseEntity.LikeUserInfo, which also carries
     * the full profile.
     */
    public static class LikeUserInfo implements JsonInterface {

        private static final long serialVersionUID = -8822490954656203725L;
        public String avatar;//用户的头像
        public String nickname;//用户昵称
        public String uuid;//用户ID


    }


    /**
     * coverRate, destUrl, duetVideoId and playCountStr exist only in this version of ActivityBean.
     * FollowBaseEntity.ActivityBean lacks them.
     */
    public static class ActivityBean implements JsonInterface {


        private static final long serialVersionUID = -7705391944766443688L;
        public int aid;//活动id
        public String playCountStr;
        public String cover;//活动封面
        public float coverRate;//活动封面宽高比
        public String description;//活动描述
        public String destUrl;//活动destUrl跳转链接
        public String duetVideoId;//活动关联的原视频ID
        public String musicId;//关联音乐id
        public String name;//活动名称
        public String ownerId;//创建者
        public int userCount;//参与活动人数
    }

    public static class MusicBean implements JsonInterface {


        private static final long serialVersionUID = -1299311285478468883L;
        public String author;//音乐原作者
        public String cover;//音乐封面
        public String mid;//音乐id
        public String title;//音乐标题
        public String url;//音乐播放url ,用于下载音乐。
        public int duration;//音乐播放时长
        public String ownerNickname;//上传者昵称
        public String avatar;//上传者头像
        public int sourcePlatform;//音乐来源平台
        public int userCount;//使用该音乐的用户数量（或巨浪总次数）
        public String ownerId;//上传者Id


    }

    /**
     * 分享icon （智能下发）
     * 说明：移动端分享短视频时，读取icon.url地址指定的分享icon，如果读取失败，改用icon_mini.url的icon分享
     */
    public static class ShareInfoBean implements JsonInterface {

        private static final long serialVersionUID = -5045049101947816924L;
        public String desc;//描述
        public String icon;//分享icon
        public String icon_mini;//分享icon_mini
        public String title;//详情页自定义显示title


    }

    public static class OwnerBean implements JsonInterface {

        private static final long serialVersionUID = 9046190270476484737L;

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
