/*
 * View callbacks through which the presenter reports whether a substitute play URL was obtained
 * for an original video URL, and whether the jianquan order check passed.
 */
package com.cyvenor.ui.liveroom.player.layout.mvp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.mvp.MvpView;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public interface LiveFreeLayoutCallback extends MvpView {

    void callbackFreeUrl(@Nullable String originVideoUrl, boolean usable, @NonNull PlayLTVideoRep videoRep);

    void callbackJianQuan(boolean validJianQuan, @NonNull OrderQueryV1Rep rep);

}
