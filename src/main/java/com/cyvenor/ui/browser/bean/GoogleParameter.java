/*
 * Groups the purchase details for one payment as public string fields, all null until set.
 */
package com.cyvenor.ui.browser.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class GoogleParameter implements JsonInterface,Serializable {
    public String purchase;
    public String signatrue;//sign
    public String pay_account;//userID
    public String channel_id;//渠道ID
    public String platform;//平台
    public String ticket;//ticket:缓存的价格标记id
    public String buy_time;//buy_time:购买的时间戳
}
