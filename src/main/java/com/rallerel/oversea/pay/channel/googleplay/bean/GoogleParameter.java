/*
 * Serializable holder of seven public string fields and no methods, so callers read and set each
 * field directly.
 */
package com.rallerel.oversea.pay.channel.googleplay.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class GoogleParameter implements Serializable, JsonInterface {
    public String purchase;

    public String signatrue;

    public String pay_account;

    public String buy_time;

    public String ticket;

    public String channel_id;

    public String platform;
}
