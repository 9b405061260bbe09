/*
 * Turns the HTTP result of the downgrade query into one boolean for an OnShortDowngradeListener.
 * success reports true only when the response data has isblock equal to 1; a null entity, null
 * data and every failed call report false. When the listener is null nothing is reported, and each
 * path logs what it saw.
 */
package com.rallerel.oversea.channel.selected.util;

import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.channel.selected.data.DownGradeEntity;

import app.util7.Logger2;

public class DowngradeCallback extends ImgoHttpCallBack<DownGradeEntity> {
    /**
     * May be null; every callback path checks it before calling onResult.
     */
    public final ShortDowngradeUtil.OnShortDowngradeListener listener;

    public DowngradeCallback(ShortDowngradeUtil.OnShortDowngradeListener onShortDowngradeListener) {
        this.listener = onShortDowngradeListener;
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void success(DownGradeEntity downGradeEntity) {
        if (downGradeEntity != null && downGradeEntity.getData() != null) {
            boolean z = true;
            // With getIsblock() 1 z stays true; 0 or 2 turn it false.
            if (downGradeEntity.getData().getIsblock() != 1) {
                z = false;
            }
            if (this.listener != null) {
                Log.e("dev@@__", "getShortDowngradeResult  success isBlock: " + z);
                this.listener.onResult(z);
                // Returning skips the fallback below, so the listener gets exactly one result.
                return;
            }
        }
        if (this.listener != null) {
            Logger2.debug("dev@@__", "getShortDowngradeResult  success data empty false ");
            this.listener.onResult(false);
        }
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void failed(@Nullable DownGradeEntity downGradeEntity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        // i is logged as the HTTP status and i2 as the error code; neither changes the outcome,
        // which is false.
        Logger2.debug("dev@__", "getShortDowngradeResult  failed code : " + i2 + "  info: " + str + " httpStatus: " + i);
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }
}
