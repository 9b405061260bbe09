/*
 * Keeps a static registry of per-player reporters keyed by an identify string. startUploadMessage
 * creates a reporter, sends its first report and caches it. The other lookup methods forward the
 * call to the cached reporter and do nothing for an unknown identify. doneUpMessage also removes
 * the entry, while endReport leaves it cached, and immediatelyReport bypasses the registry to use
 * one shared reporter.
 */
package com.cyvenor.live.tools.statistics;

import com.cyvenor.live.tools.statistics.core.IParams;

import java.util.HashMap;

public class PlayStatistics
{
    /**
     * One reporter shared by all immediate reports, created when the class loads, with the type
     * value read at that moment.
     */
    static UploadPlayReport UPLOAD_PLAY_REPORT = new UploadPlayReport(Statistics.TYPE);

    private static HashMap<String, PlayUploadMessageReport> CACHE = new HashMap<String, PlayUploadMessageReport>();
    
    /**
     * 发送注册播放器打点信息
     * @param identify
     * @param params
     */
    public static void startUploadMessage(String identify,IParams params) {
            final String key = identify;
            // A null params returns before any reporter is created, so an existing entry for the
            // identify stays in place.
            if(params == null){
                return;
            }
            PlayUploadMessageReport UploadPlayMessageReport = new PlayUploadMessageReport(Statistics.TYPE);
            UploadPlayMessageReport.report(params);
            // Reusing an identify ends the earlier reporter's heartbeat before replacing it.
            PlayUploadMessageReport old = CACHE.put(key, UploadPlayMessageReport);
            if(old != null){
                old.endReport();
            }
    }
    
    /**
     * 立即发送一条打点信息
     * @param params
     */
    public static void immediatelyReport(IParams params){
    	 UPLOAD_PLAY_REPORT.report(params);
    }
    
    /**
     * 设置播放器的播放参数
     * @param identify
     * @param attr
     */
    public static void changeAttr(String identify,int attr){
        PlayUploadMessageReport play= CACHE.get(identify);
        if(play == null){
            return;
        }
        play.changeAttr(attr);
    }
    
    /**
     * 初始化数据,重置状态和统计信息
     * @param identify
     */
    public static void endReport(String identify){
        PlayUploadMessageReport play= CACHE.get(identify);
        if(play == null){
            return;
        }
        // The entry stays in the cache; only doneUpMessage removes it, or a new startUploadMessage
        // with the same identify replaces it.
        play.endReport();
    }
    
    /**
     * 增加卡顿计数器参数
     * @param identify
     */
    public static void addPushCount(String identify){
        PlayUploadMessageReport play= CACHE.get(identify);
        if(play == null){
            return;
        }
        play.addPushCount();
    }
    
    /**
     * 发送完成播放数据
     * @param identify
     */
    public static void doneUpMessage(String identify){
        PlayUploadMessageReport play= CACHE.get(identify);
        if(play == null){
            return;
        }
        // Removed after the done message, so later calls with this identify are ignored until
        // startUploadMessage registers it again.
        play.doneUpMessage();
        CACHE.remove(identify);
    }
    
    /**
     * 发送错误播放数据
     * @param identify
     * @param errorcode
     * @param definitionid
     */
    public static void errUpMessage(String identify,int errorcode,int definitionid){
            PlayUploadMessageReport play= CACHE.get(identify);
            if(play == null){
                return;
            }
            play.errUpMessage(errorcode,definitionid);
    }
    
    
}
