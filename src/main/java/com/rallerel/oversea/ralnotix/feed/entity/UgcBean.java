/*
 * User profile fields for a content creator, with medal and title lists held in nested beans. The
 * follow state is stored as a private string and exposed only as a boolean. isFollowed and
 * setFollowed are the only way to read or write it.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class UgcBean implements JsonInterface {
    private static final long serialVersionUID = -4676976438588778620L;
    public String uid;
    public String nickName;
    public String photo;
    public String jumpUrl;
    public List<MedalBean> medals;
    public List<AuthTitleBean> authTitles;
    public String character;
    public String characterName;
    public int accountType;
    public int fans;
    public String online;
    public String nicknameColor;
    public String cornerIcon;
    public String cornerName;
    public boolean isCreator;
    public List<Integer> roles;
    public int ugcLevel;
    public String levelName;
    public int backgroudPicAudit;
    public String backgroudPic;
    public String backImgAudit;
    /**
     * Stored as text. Only "true", in any letter case, reads as followed.
     */
    private String isFollowed;

    public boolean isPlayLetCreator;
    public String playLetCreatorAvatar;

    public boolean isCreator() {
        return isCreator;
    }

    /**
     * Boolean.valueOf returns true only for "true", ignoring case, so null, "" or "1" all give
     * false.
     */
    public boolean isFollowed() {
        try{
            return Boolean.valueOf(isFollowed);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes exactly "true" or "false", which isFollowed reads back as the same boolean.
     */
    public void setFollowed(boolean followed) {
        if(followed){
            isFollowed = "true";
        }else{
            isFollowed = "false";
        }
    }

    /**
     * Needs both the creator flag and a non-empty avatar, so a creator with no avatar gives false.
     */
    public boolean showPlayLetCreator() {
        return isPlayLetCreator && !TextUtils.isEmpty(playLetCreatorAvatar);
    }

    public static class AuthTitleBean implements JsonInterface {
        private static final long serialVersionUID = -8515992814263177717L;
        public String authName; // 头衔文案
        public String authIcon; // 头衔图标
    }


    public static class MedalBean implements JsonInterface {
        private static final long serialVersionUID = 3212682236728085781L;
        public int medalId;         //勋章id
        public String medalName;    //勋章名称
        public String medalIcon;    //勋章图片
        public String medalUrl;     //勋章跳转地址
        public String medalDesc;    //勋章描述
        public String getMedalTime; //勋章获取时间
    }

}
