package com.teltenix.model;

import android.text.TextUtils;

public class VASTBarrageAd extends VASTAd {

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * Defaults to 0xff until setBgColor is called.
     */
    private int mBgColor = 0xff;

    public boolean getInteract() {
        return interact;
    }

    /**
     * The interact value in the form setInteract reads: "12" when interactive, "" otherwise.
     */
    public String getInteractString() {
        return interact ? "12" : "";
    }

    /**
     * Only the exact string "12" sets interact to true. Null, empty and any other value set it to
     * false.
     */
    public void setInteract(final String rolex) {
        if( !(TextUtils.isEmpty(rolex) || !rolex.equals("12")) ){
            interact = true;
        }else{
            interact = false;
        }
    }

    private boolean interact = false;

    /**
     * Where the player shows its barrage (danmaku) while this ad runs, as the host reports it; the
     * ad's reports carry it as their position.
     */
    private int openBarrageType;

    public int getOpenBarrageType() {
        return openBarrageType;
    }

    public void setOpenBarrageType(int openBarrageType) {
        this.openBarrageType = openBarrageType;
    }
}
