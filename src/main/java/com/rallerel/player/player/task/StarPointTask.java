/*
 * Fetches the star point list for the current video and stores it on PlayerData. If a specific
 * (non-whole) star point was selected before, it is swapped for the matching fresh entry from the
 * new list. A failure clears the list. onPostExecute then applies starPointJump with the current
 * render mode and pushes whatever list is stored to the player controls. The public getData
 * wrapper delegates to the static getData, which builds the request and the callback.
 */
package com.rallerel.player.player.task;

import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;

/**
 *只看Ta 打点任务
 *
 */
public class StarPointTask {

    PlayerLayer layer;
    PlayerData data;

    public StarPointTask(PlayerLayer layer,PlayerData data) {
        this.layer = layer;
        this.data = data;
    }

    @WithTryCatchRuntime
    public void getData(){
        getData(this,null);
    }

    static final void getData(StarPointTask task,JoinPoint joinPoint){
        MLog.i("00","StarPointTask","获取只看ta数据");
        ImgoHttpParams requestParam = new ImgoHttpParams();
        // The videoId parameter is left out when it is empty or "0", so the request carries no
        // video filter.
        if (!TextUtils.isEmpty(task.data.videoId) && !"0".equals(task.data.videoId))
            requestParam.put("videoId", task.data.videoId);
        // Each overridden callback method forwards to a named handler defined below.
        task.data.authTask.request("http://api.video.example/vod/star/points",requestParam, new ImgoHttpCallBack<StarPointEntity>(){

            @Override
            public void success(StarPointEntity data) {
                onSuccess(data);
            }

            @Override
            public void previewCache(StarPointEntity data) {
                onPreviewCache(data);
            }

            @Override
            public void failed(@Nullable StarPointEntity result, int requestType, int statusCode, @Nullable String rawData, @Nullable Throwable error) {
                onFailed(result, requestType, statusCode, rawData, error);
            }

            public void onSuccess(StarPointEntity data){
                MLog.i("00","StarPointTask","获取只看ta数据 success");
                // A null response or an empty list clears starPointList, so the controls later
                // receive null.
                if(data == null || ListUtil.isEmpty(data.list)){
                    task.data.starPointList = null;
                }else{
                    task.data.starPointList = data.list;
                    // Only a previous selection that is not "whole" is restored. Example: if the
                    // old selection had vrs_id 7, the first new item with vrs_id 7 and non-empty
                    // segments is marked selected, replaces starPointData and is sent to the
                    // controls. If no item matches, the old starPointData stays.
                    if(task.data.starPointData != null && !task.data.starPointData.whole){
                        for(StarPointEntity.Data item:data.list){
                            if(item != null && !ListUtil.isEmpty(item.segments) && task.data.starPointData.vrs_id == item.vrs_id){
                                item.selected = true;
                                task.data.starPointData = item;
                                task.layer.playerControls.setSelectedStarPoint(task.data.starPointData);
                                break;
                            }
                        }
                    }
                }
            }

            public void onFailed(@Nullable StarPointEntity result, int requestType, int statusCode, @Nullable String rawData, @Nullable Throwable error){
                // The default failure handling runs first, and then the cached list is cleared.
                super.failed(result,requestType,statusCode,rawData,error);
                MLog.i("00","StarPointTask","获取只看ta数据 failed,code=" + statusCode + ",info=" + rawData);
                task.data.starPointList = null;
            }

            // Preview cache data is ignored, so only a real response updates the list.
            public void onPreviewCache(StarPointEntity data){}

            @Override
            public void onPostExecute(HttpResponseObject baseResult, Object data, Throwable throwable) {
                super.onPostExecute(baseResult, data, throwable);
                // At this point starPointList holds the handlers' result, which is null after a
                // failure or an empty response, and that value goes straight to the controls.
                task.data.starPointJump(task.data.renderMode);
                task.layer.playerControls.setStarPointList(task.data.starPointList);
            }

        });
    }
}
