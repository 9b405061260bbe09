/*
 * HTTP callback for opening one red packet. On success, and only when built with the update flag,
 * it stores the converted reward on the manager. It also increments the view manager's count
 * unless the response data is null or its type field is zero. Failures are passed only to the base
 * class.
 */
package com.rallerel.imgo.redpacket.manager;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.redpacket.entity.RedPacketOpenEntity;
import com.cyvenor.task.http.HttpResponseObject;

class RedPacketOpenCallback extends ImgoHttpCallBack<RedPacketOpenEntity> {


    final RedPacketManager manager;
    final boolean updateWinRedWard;

    RedPacketOpenCallback(RedPacketManager manager,boolean updateWinRedWard){
        this.manager = manager;
        this.updateWinRedWard = updateWinRedWard;
    }


    @Override
    public void success(RedPacketOpenEntity t) {
        if(this.updateWinRedWard) {
            manager.winRedWard = t.create();
            if(t.data!=null&&t.data.rp_type!=0){
                manager.viewManager.incrementCount(manager.winRedWard);
            }
        }
    }

    @Override
    public void failed(@Nullable RedPacketOpenEntity t, int errorType, int subType, @Nullable String code, @Nullable Throwable reason) {
        super.failed(t, errorType, subType, code, reason);
    }

    /**
     * Cached previews are ignored, so only a live response changes the manager.
     */
    @Override
    public void previewCache(RedPacketOpenEntity t) {

    }

    @Override
    public void onPostExecute(HttpResponseObject response, Object object, Throwable err) {
        super.onPostExecute(response, object, err);
    }
}
