/*
 * Describes one gift on offer: image, price note, price in cents, credit cost, name, type,
 * animation type, a show flag and the gift id.
 */
package com.rallerel.oversea.live.scene.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class LiveGiftEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -682657498245075287L;
    public String photo;       //礼物图片地址
    public String hots;        //礼物价格说明
    /**
     * price and credit_price are longs, not ints.
     */
    public long price;       //礼物价格，人民币分
    public long credit_price;       //积分数
    public String name;        //礼物名称
    public int type;
    public int animType;
    public int isSendShow;
    public long   gid;
}
