package com.cyvenor.live.tools.data;

/**
 * One row of a live room's gift display: the sender's avatar, name, role and level, the gift's
 * picture and count, and the star it was sent to.
 */
public class GiftShowViewDataModel {
    private String icon;
    private String image;
    private int num;
    private String starName;
    private String userName;
    private int role;
    private int level;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
