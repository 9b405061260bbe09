/*
 * Holds one process-wide room skin: a colour pair, an intro colour, a tab background and an on/off
 * flag, which init fills from a LiveConfigEntity. Callers reach the shared object through
 * getInstance, call init with the room config, and then read the colours. The alpha getters turn a
 * stored "#RRGGBB" colour into "#AARRGGBB" by inserting a fixed alpha byte after the '#'.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.text.TextUtils;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 皮肤
 */
public class ErlangLiveSkinController {

    public static SkinControllerHolder holder;

    public String colorFirst;
    public String colorSecond;
    public String tabBackground;

    public String introColor;
    public boolean skinEnabled;

    public ErlangLiveSkinController() { }

    public static ErlangLiveSkinController getInstance() {
        return SkinControllerHolder.getInstance();
    }

    public String getTabBackground() {
        return tabBackground;
    }

    public String getColorFirst() {
        return colorFirst;
    }

    //透明度
    public String getColorFirstAlpha70() {
        // colorFirst must be non-null; it stays null until init applies an enabled skin. For
        // example, "#FF0000" becomes "#B3FF0000". Every '#' in the string is replaced, so the
        // result is eight-digit ARGB only for a plain "#RRGGBB" input.
        return colorFirst.replace("#", "#B3");
    }

    public String getColorSecond() {
        return colorSecond;
    }

    public String getIntroColor() {
        return introColor;
    }

    public String getIntroColorAlpha10() {
        // introColor is never checked in applyRoomSkin, so it can be null even while the skin is
        // enabled.
        return introColor.replace("#", "#19");
    }

    public String getIntroColorAlpha30() {
        return introColor.replace("#", "#4C");
    }

    public String getIntroColorAlpha60() {
        return introColor.replace("#", "#9A");
    }

    public String getIntroColorAlpha80() {
        return introColor.replace("#", "#CC");
    }

    @WithTryCatchRuntime
    public void init(LiveConfigEntity liveConfigEntity) {
        applyRoomSkin(ErlangLiveSkinController.this, liveConfigEntity);
    }

    private static void applyRoomSkin(ErlangLiveSkinController ec, LiveConfigEntity config) {
        // The skin is off unless the switch is exactly "1" and both main colours are non-empty. On
        // this path the earlier colours are left in place, not cleared.
        if (config == null || config.roomSkin == null
                || !TextUtils.equals(config.roomSkin.skinSwitch, "1")
                || TextUtils.isEmpty(config.roomSkin.colorFst)
                || TextUtils.isEmpty(config.roomSkin.colorSnd)) {
            ec.skinEnabled = false;
            return;
        }
        ec.skinEnabled = true;
        ec.tabBackground = config.roomSkin.tabBkg;
        if (config.tabs != null && config.roomSkin.tabSkin != null) {
            // This writes into the config's own tab objects. Each tab takes the background pair of
            // the first tabSkin entry with the same tabId, and a tab with no match keeps its own
            // values.
            for (LiveConfigEntity.TabsBean tabsBean : config.tabs) {
                for (LiveConfigEntity.TabSkinBean tabSkinBean : config.roomSkin.tabSkin) {
                    if (TextUtils.equals(tabsBean.tabId, tabSkinBean.tabId)) {
                        tabsBean.bkgSelect = tabSkinBean.bkgSelect;
                        tabsBean.bkgUnselect = tabSkinBean.bkgUnselect;
                        break;
                    }
                }
            }
        }
        ec.colorFirst = config.roomSkin.colorFst;
        ec.colorSecond = config.roomSkin.colorSnd;
        ec.introColor = config.roomSkin.introColor;
    }

    public boolean isSkinEnabled() {
        return skinEnabled;
    }

    public void disableSkin() {
        this.skinEnabled = false;
    }

    public static class SkinControllerHolder {
        /**
         * Created eagerly when the holder class loads, and returned by every getInstance call.
         */
        public static ErlangLiveSkinController instance = new ErlangLiveSkinController();

        public static ErlangLiveSkinController getInstance() {
            return instance;
        }
    }
}
