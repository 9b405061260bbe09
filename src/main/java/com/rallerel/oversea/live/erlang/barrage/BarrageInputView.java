/*
 * Declares the contract for the live-room barrage input view, which also extends
 * ConfigChangeListener and Uploader; getView exposes the backing SkinnableRelativeLayout.
 * ErlangLiveBarrageInputDialog drives it by pushing star, yelling, live source, text and icon
 * state, then orientation, then showInputDelay and onBeforeShow, before the dialog itself shows.
 */
package com.rallerel.oversea.live.erlang.barrage;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import app.ui.ConfigChangeListener;

import upload.Uploader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BarrageInputView extends ConfigChangeListener, Uploader {

    boolean isInputVisible();

    void checkHiddenIcon(@Nullable LiveConfigEntity liveConfigEntity);

    /**
     * The dialog's update passes its bubbleTime argument into costMoney, so implementations
     * receive that value here.
     */
    public void updateTBState(boolean use, int costMoney, @Nullable ErlangCyveRaConfigBean.DataBean.ListImage listImage);

    public void callbackLiveSource(@Nullable ErlangLiveSourceEntity entity);

    public void setYellingChecked(boolean checked);

    void setSoftInputVisibilityChangedListener(@Nullable ErlangLiveBarrageInputLayout.SoftInputListener listener);

    /**
     * The dialog passes a pixel value converted from 15 dp.
     */
    void setBottomMargin(int bottomMargin);

    void setActStar(@Nullable ErlangStarListEntity.StarEntity starEntity);

    void shakeGiftIcon(float amount, long duration, long delay);

    void onBeforeShow();

    void resetInputState();

    void disableInput();

    void setLiveLandCallback(@NotNull ErlangLiveBarrageInputLayout.LiveLandCallback landCallback);

    /**
     * Unlike the dialog's setInputText, this takes a non-null string; the dialog filters out null
     * before calling it.
     */
    void setInputText(@NotNull String text);

    void showInputDelay(long delayMillis);

    void release();

    /***
     * 隐藏输入法
     */
    void immediatelyHideInputIme();

    void changeMargin(int height);

    @Nullable
    String getInputText();

    void onLandScape();

    void setCallbackListener(@Nullable ErlangLiveBarrageInputLayout.BarrageCallback callbackListener);

    @NotNull
    SkinnableRelativeLayout getView();

    void onPortrait();

    boolean isChecked();

    void setFullScreen(boolean full);

    void chatReplay(@Nullable ErlangLiveChatDataEntity entity);
}
