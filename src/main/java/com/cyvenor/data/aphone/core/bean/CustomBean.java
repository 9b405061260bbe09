/*
 * Holds one custom statistics event and flattens it into a string map for sending. The
 * five-argument constructor fills every field, stamping the fixed log type and bid values, the
 * current time and the run session's paid value. getCustomParams then copies the eight fields
 * under the KeysContants.Udp key names, and getCustomBeanInfo separately parses JSON into a
 * CustBean.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.mg.mgdc.interfaces.JsonInterface;

import session.RunSessionHolder;
import json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomBean extends EventBean implements JsonInterface {

    /** 事件名称 **/
    public String event;

    public String etype;

    /** 附加信息 **/
    public String cout;

    /** 业务参数 **/
    public String lob;

    /** 标记 **/
    public String logtype;
    public String bid;

    /** 时间 **/
    public String ntime;
    public String paid;

    public final String LOGTYPE_UDP = "udp";
    public final String LOGTYPE_BID = "55.1.9";

    /**
     * Leaves every field null, so getCustomParams on such an instance maps each of its eight keys
     * to null.
     */
    public CustomBean() {
    }

    /**
     * Null input returns a fresh CustBean without parsing; otherwise the result is whatever
     * JsonUtils.fromJson builds from the text.
     */
    public CustBean getCustomBeanInfo(String json) {
        CustBean custBean = new CustBean();
        if (json == null || json == "") {
            return custBean;
        }
        custBean = JsonUtils.fromJson(json, CustBean.class);

        return custBean;

    }

    public Map<String, String> getCustomParams() {
        Map<String, String> map = new HashMap<String, String>();

        map.put(KeysContants.Udp.LOGTYPE.getValue(), logtype);
        map.put(KeysContants.Udp.BID.getValue(), bid);
        map.put(KeysContants.Udp.LOB.getValue(), lob);
        map.put(KeysContants.Udp.EVENT.getValue(), event);
        map.put(KeysContants.Udp.ETYPE.getValue(), etype);
        map.put(KeysContants.Udp.COUT.getValue(), cout);
        map.put(KeysContants.Udp.NTIME.getValue(), ntime);
        map.put(KeysContants.Udp.PAID.getValue(), paid);

        return map;
    }

    /**
     * 自定义的统计
     */
    public CustomBean(Context context, String event, String etype, String cout, String lob) {
        super();
        this.logtype = LOGTYPE_UDP;
        this.bid = LOGTYPE_BID;
        this.lob = lob;
        this.event = event;
        this.etype = etype;
        this.cout = cout;
        // Milliseconds since the epoch as a decimal string, fixed when the bean is created rather
        // than when it is sent.
        this.ntime = System.currentTimeMillis() + "";
        this.paid = RunSessionHolder.getInstance().getPaid();
    }



}
