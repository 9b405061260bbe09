package com.talvibex.account;

import java.io.Serializable;

/**
 * The signed-in user as the game hall keeps it: uuid, ticket, user and nick names, VIP.
 */
public class GHUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String ticket;
    private String userName;
    private String nickName;
    private boolean vip;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
