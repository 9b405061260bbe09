/*
 * Mutable record of one click: absolute and relative coordinates, the clicked view's size, a pose,
 * a uuid, two reporting flags and autoOpen. It implements JsonInterface. Numeric fields start as
 * -999 and pose as -1, which mark values never supplied. The pose, uuid and flag setters return
 * this, so calls can be chained.
 */
package com.renvivel.mgutil;

import com.mg.mgdc.interfaces.JsonInterface;

public class ClickEvent implements JsonInterface {
    /**
     * Stays -999 unless the six-argument constructor or a setter replaces it.
     */
    private float clickX = -999;
    private float clickY = -999;
    private float clickRelativeX = -999;
    private float clickRelativeY = -999;
    private float clickViewWidth = -999;
    private float clickViewHeight = -999;
    /**
     * The two flags are independent, and nothing here keeps both from being true.
     */
    private boolean onlyClickReport = false;
    private boolean onlyClickNoReport = false;

    private int clickPose = -1;
    private String clickUuid;
    /**
     * This is public with no accessor, so callers read and write it directly.
     */
    public boolean autoOpen = false;


    /**
     * Fills all six measurements; pose stays -1 and uuid null.
     */
    public ClickEvent(float clickX,float clickY,float clickRelativeX, float clickRelativeY, float clickViewWidth, float clickViewHeight) {
        this.clickX = clickX;
        this.clickY = clickY;
        this.clickRelativeX = clickRelativeX;
        this.clickRelativeY = clickRelativeY;
        this.clickViewWidth = clickViewWidth;
        this.clickViewHeight = clickViewHeight;
        onlyClickReport=false;
        onlyClickNoReport=false;
    }


    public int getClickPose() {
        return clickPose;
    }

    public float getClickRelativeX() {
        return clickRelativeX;
    }

    public float getClickRelativeY() {
        return clickRelativeY;
    }

    public String getClickUuid() {
        return clickUuid;
    }

    public float getClickViewHeight() {
        return clickViewHeight;
    }

    public float getClickViewWidth() {
        return clickViewWidth;
    }

    public float getClickX() {
        return clickX;
    }

    public float getClickY() {
        return clickY;
    }

    public boolean isOnlyClickReport() {
        return onlyClickReport;
    }

    public boolean isonlyClickNoReport() {
        return onlyClickNoReport;
    }

    /**
     * Returns this, for example new ClickEvent(true).setClickPose(2).setClickUuid(id).
     */
    public ClickEvent setClickPose(int clickPose) {
        this.clickPose = clickPose;
        return this;
    }

    public void setClickRelativeX(float clickRelativeX) {
        this.clickRelativeX = clickRelativeX;
    }

    public void setClickRelativeY(float clickRelativeY) {
        this.clickRelativeY = clickRelativeY;
    }

    public ClickEvent setClickUuid(String clickUuid) {
        this.clickUuid = clickUuid;
        return this;
    }

    public void setClickViewHeight(float clickViewHeight) {
        this.clickViewHeight = clickViewHeight;
    }

    public void setClickViewWidth(float clickViewWidth) {
        this.clickViewWidth = clickViewWidth;
    }

    public void setClickX(float clickX) {
        this.clickX = clickX;
    }

    public void setClickY(float clickY) {
        this.clickY = clickY;
    }

    public ClickEvent setOnlyClickNoReport(boolean onlyClickNoReport) {
        this.onlyClickNoReport = onlyClickNoReport;
        return this;
    }

    public ClickEvent setOnlyClickReport(boolean onlyClickReport) {
        this.onlyClickReport = onlyClickReport;
        return this;
    }

    /**
     * Sets only onlyClickReport; every coordinate and size stays -999, pose stays -1 and uuid
     * stays null.
     */
    public ClickEvent(boolean onlyClickReport) {
        this.onlyClickReport = onlyClickReport;
    }

    /**
     * Leaves every field at its default: -999 for measurements, -1 for pose, null uuid, false
     * flags.
     */
    public ClickEvent() {
    }
}
