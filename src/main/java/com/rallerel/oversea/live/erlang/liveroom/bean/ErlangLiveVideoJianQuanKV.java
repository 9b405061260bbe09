/*
 * Serializable holder pairing an order query response with an original video URL string; it has no
 * logic of its own.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class ErlangLiveVideoJianQuanKV implements Serializable, JsonInterface {

    private static final long serialVersionUID = -1470019379059913456L;

    public OrderQueryV1Rep orderQueryV1Rep;

    public String originVideoURL;
}
