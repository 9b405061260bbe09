/*
 * Heartbeat data model holding play-content fields and a list of HbListBean entries on top of what
 * BaseBean supplies.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.List;

/**
 * HeartBeat心跳数据模型
 */
public class HbBean extends BaseBean implements JsonInterface {

    public String act; // 行为(必) hb
    public String cpn; // 内容类型(必) app_vod、app_live、t2_vod、t2_live、sdk_vod、sdk_live
    public String vid; // 点播视频id/直播频道id(必)
    public String plid; // 点播分集id/直播节目单id(必)
    public String cid; // 点播频道id
    public String ap; // 数据上报类型(必)
    public String bdid; // 云平台id(必)
    public String cf; // 云平台流格式(必)
    public String istry; // 是否试看(必)
    public String pay; // 是否付费(必)
    public String def; // 清晰度(必)
    public String suuid; // 自有系统视频id
    public String vts;
    public String pt;

    public List<HbListBean> list;

    @Override
    public String toString() {
        // Returns the JSON form from JsonUtils rather than a debug string, so logging or
        // concatenating the bean prints JSON.
        return JsonUtils.toJson(this, HbBean.class);
    }

    /**
     * The no-argument form uses BaseBean's no-argument constructor, while the Context form lets
     * BaseBean initialize from the context.
     */
    public HbBean() {
        super();

    }

    public HbBean(Context context) {
        super(context);
    }
}
