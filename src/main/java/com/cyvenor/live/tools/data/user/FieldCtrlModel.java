package com.cyvenor.live.tools.data.user;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * A room controller (field control) of a live room: the user, its role and level, and whether the
 * star has just taken the role back.
 */
public class FieldCtrlModel implements IProguard {
    private String uid;
    private String nickName;
    private String photo;
    private int role;
    private int userSelfLevel;
    private boolean cancel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUserSelfLevel() {
        return userSelfLevel;
    }

    public void setUserSelfLevel(int userSelfLevel) {
        this.userSelfLevel = userSelfLevel;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setIsCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
