/*
 * Prize record built from a JSON string through coverData.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 抽奖奖品
 *
 */
public class ErlangPrizeEntity implements Serializable {

    private static final long serialVersionUID = 105273282785849079L;
    public String id;
    public String c;
    public int ty;
    public String pic;

    /**
     * Returns null for null or empty input and for any parse failure, so null cannot tell bad JSON
     * from no JSON; each call builds a new Gson.
     */
    public static ErlangPrizeEntity coverData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                return new Gson().fromJson(json, ErlangPrizeEntity.class);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
