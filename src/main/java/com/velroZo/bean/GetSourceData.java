/*
 * Request data for fetching a source: ids, source type, play URL, dispatch URL and backup hosts.
 * Every constructor requires vid and sourceType and fills a subset of the other fields. Any field
 * a constructor does not take stays null.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class GetSourceData implements Serializable, JsonInterface{
    public String id; //交互式视频的视频ID
    public String vid; //素材ID
    public int sourceType; //素材类型
    public String playUrl; //播放器地址
    public String dispatchUrl;  //调度地址
    public List<String> hostBackup; //调度地址的备用地址

    public GetSourceData(String vid, int sourceType){
        this.vid = vid;
        this.sourceType = sourceType;
    }
    public GetSourceData(String id, String vid, int sourceType){
        this.id = id;
        this.vid = vid;
        this.sourceType = sourceType;
    }

    /**
     * This is the only constructor that sets playUrl.
     */
    public GetSourceData(String id, String vid, int sourceType, String playUrl, String dispatchUrl, List<String> hostBackup){
        this.id = id;
        this.vid = vid;
        this.playUrl = playUrl;
        this.sourceType = sourceType;
        this.dispatchUrl = dispatchUrl;
        this.hostBackup = hostBackup;
    }

    /**
     * Sets the same fields as the six-argument form except playUrl, which stays null.
     */
    public GetSourceData(String id, String vid, int sourceType, String dispatchUrl, List<String> hostBackup){
        this.id = id;
        this.vid = vid;
        this.sourceType = sourceType;
        this.dispatchUrl = dispatchUrl;
        this.hostBackup = hostBackup;
    }
}
