/*
 * Holds one followed user's data with every field as a String; MyFollowItem parses fans as an
 * integer when a follow or unfollow changes it.
 */
package com.cyvenor.ui.me.follow.mgr;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 关注列表单个数据项
 */
public final class MyFollowEntity implements JsonInterface {

    private static final long serialVersionUID = 4330449303763817371L;

    /**
     * (用户)账号ID，用户唯一ID
     */
    public String uid;

    /**
     * (用户)昵称
     */
    public String nickName;

    /**
     * (用户)头像地址
     */
    public String photo;

    /**
     * 粉丝数
     */
    public String fans;

    /**
     * 是否在线
     */
    public String online;

    /**
     * 账号类型
     */
    public String accountType;
}
