package com.cyvenor.ui.audioroom.player.layout.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.mvp.MvpView;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public interface AudioLiveFreeCallback extends MvpView {
    /**
     * 回调免流鉴权结果
     *
     * @param isSuccess 是否成功
     * @param rep       免流鉴权查询结果
     */
    void callbackJianQuan(boolean isSuccess, @NonNull OrderQueryV1Rep rep);

    /**
     * 回调免流地址查询结果
     *
     * @param playLink    原生播放地址
     * @param isSucc      是否成功
     * @param playURLRep  免流地址查询结果
     */
    void callbackFreeUrl(@Nullable String playLink, boolean isSucc, @NonNull PlayLTVideoRep playURLRep);
}
