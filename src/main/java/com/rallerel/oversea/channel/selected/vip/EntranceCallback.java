/*
 * Handles the entrance request response for VipEntrance. A payload with promotion text stores the
 * bean, shows that text and sends the show reports; an empty payload or a failure shows the
 * default entrance instead. Either way, the entrance view is made visible.
 */
package com.rallerel.oversea.channel.selected.vip;

import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class EntranceCallback extends ImgoHttpCallBack<VipEntranceBean>{

    private final VipEntrance entrance;

    public EntranceCallback(VipEntrance entrance) {
        this.entrance = entrance;
    }


    @WithTryCatchRuntime
    @Override
    public void success(VipEntranceBean entity) {
        Log.e("devlog__", "requetPopStick Intel_home_right ---->>> ok ");
        Log.e("devlog__"," requetPopStick Intel_home_pop return "+entity);
        if (entrance.hasData(entity)) {
            entrance.setEntranceBean(entity);
            entrance.showPromotion(entity.getData().getVipPromotion());
            entrance.reportShow();
        } else{
            entrance.showEntrance();
        }
    }

    @Override
    public void failed(@Nullable VipEntranceBean entity, int errno, int type, @Nullable String msg, @Nullable Throwable reason) {
        // Runs the base failure handling first, then falls back to the default entrance.
        super.failed(entity, errno, type, msg, reason);
        Log.e("devlog__", "requetPopStick Intel_home_right ---->>> 1 fail "+errno + "  " +
            type + "  " + msg + " "+reason);
        entrance.showEntrance();
    }
}
