/*
 * Routes live-room chat messages either into a themed danmaku overlay or back to a normal danmaku
 * listener, depending on the theme state. addThemeDanmakuView builds the overlay view and the add
 * manager that feeds it. Most later calls forward to that manager and do nothing until it exists.
 * updateThemeState sets the open and vertical flags and picks the two theme images that add() then
 * attaches to each message, so it should run before messages arrive.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.layer.ErlangLiveBarrageLayer;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import resources.R;

/**
 * 主题弹幕Helper
 */
public class ErlangLiveThemeBarrageHelper {

    public Context context;

    /**
     * Null until addThemeDanmakuView runs; the forwarding methods below check for this before
     * using it.
     */
    public ErlangLiveThemeAddManager addManager;
    public ErlangLiveThemeDanmakuView danmakuView;

    public NormalDanmakuListener callback;

    /**
     * Both flags are written only by updateThemeState and decide which path add() takes.
     */
    public boolean isOpen;
    public boolean isVertical;
    /**
     * Chosen from the config list by updateThemeState; either may be null when no matching image
     * exists.
     */
    public BarrageApiConfigEntity.Data.ThemeImg vipThemeImg;
    public BarrageApiConfigEntity.Data.ThemeImg nativeThemeImg;
    public ErlangCyveRaConfigBean.DataBean.ListImage themeListImage;

    public ErlangLiveThemeBarrageHelper(Context context) {
        this.context = context;
    }

    @WithTryCatchRuntime
    public void setCallback(NormalDanmakuListener callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    public void addThemeDanmakuView(ViewGroup vp, int playbackValue) throws Throwable {
        // The view fills the given parent and gets a fixed id. The manager is then bound to it and
        // receives the starting playback value, the same int scale that onOrientationChange later
        // sends.
        danmakuView = new ErlangLiveThemeDanmakuView(context);
        danmakuView.setId(R.id.id_danmaku_theme);
        vp.addView(danmakuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addManager = new ErlangLiveThemeAddManager(context);
        addManager.setDanmakuView(danmakuView);
        addManager.onPlaybackChanged(playbackValue);
    }

    @WithTryCatchRuntime
    public void addBarrageLayerProvider(ErlangLiveBarrageLayer.IProvider provider) {
        if (addManager != null) {
            addManager.addBarrageLayerProvider(provider);
        }
    }

    @WithTryCatchRuntime
    public void add(@Nullable ErlangLiveChatDataEntity wordNews) throws Throwable {
        // Three outcomes: open and not vertical sends the message to the theme overlay; closed
        // forwards it to the normal listener; open and vertical drops it.
        if (isOpen && !isVertical && wordNews != null) {
            // A message with level above zero uses the vip image only if one was found, otherwise
            // it falls back to the native image, which may itself be null.
            if (wordNews.level > 0 && vipThemeImg != null) {
                wordNews.nativeThemeData = vipThemeImg;
            } else {
                wordNews.nativeThemeData = nativeThemeImg;
            }

            if (addManager != null) {
                addManager.addData(wordNews);
            }
        }else if(!isOpen){
            if(callback!=null && wordNews!=null){
                callback.onAddNormalDanmaku(wordNews);
            }
        }
    }

    @WithTryCatchRuntime
    public void setThemeBarrageSpeed(float speed) throws Throwable {
        // Uses the view and manager without null checks, so addThemeDanmakuView must have run
        // first.
        danmakuView.setSpeedFactor(speed);
        addManager.clearTracks();
    }

    @WithTryCatchRuntime
    public void changeSpecialBarrageVisible(final boolean open) {
        if (addManager != null) {
            if (open) {
                addManager.show();
            } else {
                addManager.hide();
            }
        }
    }

    @WithTryCatchRuntime
    public void onOrientationChange(boolean isLand) throws Throwable {
        if (addManager != null) {
            // Landscape maps to 1 and portrait to 0.
            addManager.onPlaybackChanged(isLand ? 1 : 0);
        }
    }

    @WithTryCatchRuntime
    public void onCameraStateChanged(boolean isMultiCamera) throws Throwable {
        if (addManager != null) {
            addManager.onCameraStateChanged(isMultiCamera);
        }
    }

    @WithTryCatchRuntime
    public void onPause() throws Throwable {
        if (addManager != null) {
            addManager.pause();
        }
    }

    @WithTryCatchRuntime
    public void onResume() {
        if (addManager != null) {
            addManager.resume();
        }
    }

    @WithTryCatchRuntime
    public void release() throws Throwable {
        if (addManager != null) {
            addManager.release();
        }
    }

    @WithTryCatchRuntime
    public void calculateByHeight(int height) throws Throwable {
        if (addManager != null) {
            addManager.calculateMaxLinesOnFontSizeOrHeightChanged(height);
        }
    }

    @WithTryCatchRuntime
    public void justCalMaxLines() throws Throwable {
        if (addManager != null) {
            addManager.justCalMaxLines();
        }
    }

    @WithTryCatchRuntime
    public void updateThemeState(boolean isOpen, boolean isVertical, ErlangCyveRaConfigBean.DataBean.ListImage listImage) throws Throwable {
        this.isOpen = isOpen;
        this.isVertical = isVertical;
        this.themeListImage = listImage;
        if(isOpen){
            //当透明打开时，清空原生弹幕
            if(callback!=null) {
                callback.onClearNormalDanmaku();
            }
        }else {
            //当透明的关闭时，清空透明的弹幕布局，用于透明与原生切换的时候的处理
            if (addManager != null) {
                addManager.clearTracks();
            }
        }
        // 先赋值两个
        if (this.isOpen && themeListImage != null && themeListImage.images != null && themeListImage.images.size() > 0) {
            boolean getVip = false;
            boolean getNative = false;
            for (int i = 0; i < themeListImage.images.size(); i++) {
                if (themeListImage.images.get(i).vip == 1 && themeListImage.images.get(i).direction != 2) {
                    this.vipThemeImg = themeListImage.images.get(i);
                    getVip = true;
                } else if (!getNative && themeListImage.images.get(i).direction != 2) {
                    this.nativeThemeImg = themeListImage.images.get(i);
                    getNative = true;
                }
                if (getVip && getNative) {
                    break;
                }
            }
            // Clears any image kept from an earlier call, so a config without a match leaves the
            // field null rather than stale.
            if (!getVip) {
                vipThemeImg = null;
            }
            if (!getNative) {
                nativeThemeImg = null;
            }
        } else {
            // When the theme is closed or the list is empty, both images are reset, so add()
            // attaches null theme data.
            vipThemeImg = null;
            nativeThemeImg = null;
        }

    }

}
