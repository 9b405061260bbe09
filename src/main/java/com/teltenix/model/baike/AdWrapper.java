/*
 * Wraps one object of any type and reads traces, events, inner video and lob from it by testing
 * its runtime type. Each getter gives null, or an empty string for lob, when the type does not
 * match.
 */
package com.teltenix.model.baike;

import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.InnerVideo;

import java.util.ArrayList;
import java.util.List;

public class AdWrapper {

    /**
     * Checked anew on each getter call, so reassigning it changes what every getter returns.
     */
    public Object target;

    public AdWrapper(Object target) {
        this.target = target;
    }

    /**
     * 获取trace信息，在返回实体时
     * 以Vastfloatad的trace统计为主
     */
    public List<String> getTraces(){
        // A hot-pull bean gives a new list of zero or one trace. Other targets, BaikeInfo
        // included, give null rather than an empty list.
        if (target instanceof VASTFloatAd){
            return((VASTFloatAd)target).getTraceCheck();
        }else if (target instanceof BaikeHotPullBean){
            List<String> traces = new ArrayList<>();
            if (((BaikeHotPullBean)target).trace!=null){
                traces.add(((BaikeHotPullBean)target).trace);
            }
            return traces;
        }
        return null;
    }

    /**
     * 获取events信息，在返回实体时
     *  以百科内部DATA数据为准
     */
    public List<TabEvent> getEvents(){
        if (target instanceof BaikeInfo && ((BaikeInfo) target).starHeaderAd!=null){
            return ((BaikeInfo) target).starHeaderAd.events;
        }
        return null;
    }

    public InnerVideo getInnerVideo2(){
        if (target instanceof VASTFloatAd){
            return ((VASTFloatAd)target).getInnerVideo();
        }
        return null;
    }

    public String getLob(){
        if (target instanceof VASTFloatAd){
            if (((VASTFloatAd)target).getInnerVideo().starInfo != null
                    && ((VASTFloatAd) target).getInnerVideo().starInfo.base!=null){
                return ((VASTFloatAd) target).getInnerVideo().starInfo.base.lob;
            }
        }else if (target instanceof BaikeHotPullBean){
            return ((BaikeHotPullBean)target).lob;
        }
        return "";
    }
}
