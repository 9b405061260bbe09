/*
 * When the download guide dialog reports it has finished, forwards the play data and source item
 * captured at construction to NBVipAndMelraFenHelper.jumpPurchaseMemberPage. A null playInfoData
 * makes that jump do nothing. A null sourcesItem leaves the reported definition empty.
 */
package com.rallerel.oversea.play.velvivex.videoplay.helper;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import app.download.vip.DownloadDismissCallback;
import app.model2.VideoSourcesItem;

public class PurchaseMemberCallback implements DownloadDismissCallback {

    public final NBVipAndMelraFenHelper helper;
    public final PlayInfoData playInfoData;
    public final VideoSourcesItem sourcesItem;

    public PurchaseMemberCallback(NBVipAndMelraFenHelper helper, PlayInfoData playInfoData, VideoSourcesItem sourcesItem) {
        this.helper = helper;
        this.playInfoData = playInfoData;
        this.sourcesItem = sourcesItem;
    }

    @Override
    public void onFinish() {
        helper.jumpPurchaseMemberPage(playInfoData, sourcesItem);
    }
}
