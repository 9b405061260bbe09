/*
 * Holds one page of a user list. Data carries the users, the page number and a flag saying whether
 * more pages exist. Each user is a UserEntity, which FollowUserInfoEntity also uses for
 * single-user responses, so a field added to UserEntity reaches both.
 */
package com.cyvenor.ui.videoclips.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 关注列表 和 点赞列表
 */
public class FollowUserListEntity extends JsonEntity {


    private static final long serialVersionUID = -5925549968281079705L;

    public Databean data;

    public static class Databean implements JsonInterface {

        private static final long serialVersionUID = -6315913406285858866L;
        public List<UserEntity> list;
        /**
         * Paging state lives only in more and pageNum. Nothing here advances pageNum, so the
         * caller tracks which page to request next.
         */
        public boolean more;
        public int pageNum;//页码


    }


    public static class FromAvatar implements JsonInterface {

        private static final long serialVersionUID = 2674989008300362436L;

        public String l;
        public String m;
        public String s;
        public String xl;
    }

    /**
     * Compared with the OwnerBean types in the video entities, this adds accountType and birthday
     * and lacks likeVideoCount.
     */
    public static class UserEntity implements JsonInterface {

        private static final long serialVersionUID = 1564039914377821988L;

        public int accountType;            //账号类型：0：普通账号，1：网站账号，2：头条创作者账号
        public String age;                //年龄，可空
        public String avatar;            //头像
        public String birthday;            //生日，可空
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
        public String likeCountStr;//点赞数量展示
        public int likeCount;//被点赞数量
        public int videoCount;//视频数

    }


}
