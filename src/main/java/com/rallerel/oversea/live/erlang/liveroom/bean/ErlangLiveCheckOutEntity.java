/*
 * Holds the checkout response as plain strings for preview, play-button, tip and ticket texts.
 * buy_title is a flag string: "1" when ticket buying is open, "0" otherwise.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

/**
 * @description:  checkout 接口
 */
public class ErlangLiveCheckOutEntity extends JsonEntity {


    private static final long serialVersionUID = -5774071930229509706L;
    //预览超时，超时后文案
    public String preview_tips ;
    //触发播放按钮，图标字段。
    public String play_button ;
    //普通用户点击播放按钮后文字提示
    public String play_tips ;
    //普通展示文字字段
    public String play_tips2 ;
    //vip活动类型
    public String vip_promotion ;
    ///后台判断是开放购票为1,未开放为0
    public String buy_title ;
    //buy_link为购票链接地址字段
    public String buy_link ;

}
