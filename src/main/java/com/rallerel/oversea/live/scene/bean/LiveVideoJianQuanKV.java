/*
 * Pairs an order query response with the original video URL in one Serializable record, so both
 * can be stored and read back together as a single key-value entry.
 */
package com.rallerel.oversea.live.scene.bean;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * Desc: 添加对视频简券码信息的存储 做KV
 */
public class LiveVideoJianQuanKV implements Serializable, JsonInterface {
    private static final long serialVersionUID = -1470019379059913456L;
    public OrderQueryV1Rep orderQueryV1Rep;
    public String originVideoURL;
}
