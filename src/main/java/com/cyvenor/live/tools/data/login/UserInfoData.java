package com.cyvenor.live.tools.data.login;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * The signed-in live user as the user-info answer gives it and UserInfoManager keeps it: ids and
 * token, nickname and photo, fan level, role (1 and up: a star), practicer status and the VIP flag.
 */
public class UserInfoData implements IProguard {
    private String uid;
    private String token;
    private String nickName;
    private String photo;
    private int level;
    private int role;
    private String practicerstatus;
    private boolean vip;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getPracticerstatus() {
        return practicerstatus;
    }

    public void setPracticerstatus(String practicerstatus) {
        this.practicerstatus = practicerstatus;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
