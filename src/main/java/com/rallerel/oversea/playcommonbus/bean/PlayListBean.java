/*
 * List item built by passing the value 1 to ListItem. It holds a nullable play list entity and two
 * independent boolean flags, each a public field with a matching getter and setter.
 */
package com.rallerel.oversea.playcommonbus.bean;

import androidx.annotation.Nullable;

public final class PlayListBean extends ListItem {

    /**
     * Null is allowed here, so callers of getPlayList must check the result before use.
     */
    @Nullable
    public PlayRecordEntityV3.PlayListEntity playList;
    public boolean firstFlag;
    public boolean secondFlag;

    public PlayListBean() {
        super(1);
    }

    @Nullable
    public PlayRecordEntityV3.PlayListEntity getPlayList() {
        return playList;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    public void setPlayList(@Nullable PlayRecordEntityV3.PlayListEntity playList) {
        this.playList = playList;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }


}
