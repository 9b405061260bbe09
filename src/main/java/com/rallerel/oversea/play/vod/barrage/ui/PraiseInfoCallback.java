/*
 * Applies the praise-info response to the dialog that requested it. It stores the avatar data and
 * jump URL, marks the item praised when upFlag is 1, and adopts a positive upNum as the count. It
 * then records both in the special-barrage cache and asks the host to refresh.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PraiseInfoCallback extends ImgoHttpCallBack<AvatarEntity.DataBean> {


    private final BarrageFeedbackDialog dialog;

    public PraiseInfoCallback(BarrageFeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void previewCache(AvatarEntity.DataBean result) {

    }

    @WithTryCatchRuntime
    @Override
    public void success(AvatarEntity.DataBean resultData) {  // 更新头像数据、点赞数等
        // A null body changes nothing. previewCache is ignored, so only the network result is
        // applied.
        if (resultData != null) {
            dialog.setAvatarData(resultData);
            dialog.setJumpUrl(resultData.jump);
            // Only upFlag 1 turns praise on; other values leave the current state as it is.
            if (resultData.upFlag == 1) {
                dialog.getPraiseView().setChecked(true);
                dialog.getItemInfo().isPraised = true;
                dialog.refreshPraiseColor();
            }
            // A count of zero keeps the local count.
            if (resultData.upNum > 0) {
                dialog.getItemInfo().v2_up_count = resultData.upNum;
                dialog.updatePraiseCount(resultData.upNum);
            }
            if (dialog.getItemInfo() != null) {
                SpecialBarrageCacheHelper.addSpecialBarragePraise(dialog.getItemInfo().id, resultData.upFlag == 1, resultData.upNum, false);
            }
            if (dialog.getListener() != null) {
                dialog.getListener().onRefreshSpecialView();
            }
        }
    }
}
