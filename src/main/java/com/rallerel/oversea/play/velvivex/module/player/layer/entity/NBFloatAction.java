/*
 * Bundles a generic payload with a view name, tag, FragmentManager and display flags covering
 * scaling, locking, user clicks, cover display and delivery priority.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.entity;

import androidx.fragment.app.FragmentManager;

import com.mg.mgdc.interfaces.JsonInterface;

public class NBFloatAction<T> implements JsonInterface {
    public T data;
    public FragmentManager fragmentMgr;
    public boolean isNeedLock;
    public boolean isScalePlayer;
    public boolean isUserClick;
    public String tag;
    public String viewName;
    public boolean isShowCoverWithNoScale = false;
    public boolean isFloatDeliveryResource = false;
    public int deliveryResourcePriority = 0;

    public NBFloatAction(String str, boolean z) {
        this.viewName = str;
        // isScalePlayer starts false here, so isNeedCoverView stays false until a caller sets the
        // field.
        this.isScalePlayer = false;
    }

    /**
     * A cover view is reported as needed exactly when the player is marked for scaling.
     */
    public boolean isNeedCoverView() {
        return this.isScalePlayer;
    }

    public void setData(T data) {
        this.data = data;
    }
}
