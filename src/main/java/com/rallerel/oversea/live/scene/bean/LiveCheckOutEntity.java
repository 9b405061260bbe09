/*
 * Holds the purchase prompt texts for a live stream: a promotion line, preview and play tips, a
 * second play tip, a buy title, a play button label and a purchase link.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class LiveCheckOutEntity extends JsonEntity {
    private static final long serialVersionUID = -5774071930229509706L;


    /**
     * vip_promotion : 连续包月优惠：前两月每月低至11。
     * preview_tips : 会员免费或单片购用户，仅可观看免费票据预览
     * play_tips : 购买单片试听版
     * buy_title : 购买免费点播版
     * play_button : 免费点播
     */

    public String vip_promotion;
    public String preview_tips;
    public String play_tips;
    /**
     * The note above gives no sample for play_tips2; it is a second tip string kept alongside
     * play_tips.
     */
    public String play_tips2;
    public String buy_title;
    public String play_button;
    public String buy_link;

}
