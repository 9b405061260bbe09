/*
 * Serializable user information held as strings, except growth, which is an int: ids, nickname,
 * avatar root address, email, phone, vip status and id, points, balance and ticket.
 */
package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 用户信息参数
 */
public class InteractUserInfo implements Serializable, JsonInterface {

    public String uuid;
    public String uid;
    public String nickname;
    public String avatar;//头像根地址
    public String email;
    public String phone;
    public String isvip;
    public String vip_id;
    public int growth;
    public String points;
    public String balance;
    public String ticket;
}
