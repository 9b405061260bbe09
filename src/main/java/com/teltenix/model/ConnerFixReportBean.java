/*
 * Carries one report record of view layout and orientation values: the constructor fills every
 * field at once, getters read them back, setters change single fields later, and toString renders
 * the whole record as one line of text. No method checks or converts any value, so each one comes
 * out exactly as it went in, including nulls and zeros.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 微闭环角标回传数据模型
 */
public class ConnerFixReportBean implements Serializable, JsonInterface {

    /**
     * Lists every field as name=value in declaration order. The two String fields are wrapped in
     * single quotes, so a null scene prints as scene='null'. Reading fields declared further down
     * is fine because fields are initialised before any method can run.
     */
    @Override
    public String toString() {
        return "ConnerFixReportBean{" +
                "scene='" + scene + '\'' +
                ", orientationFromInterface=" + orientationFromInterface +
                ", orientationFromSystemApi=" + orientationFromSystemApi +
                ", isSmallView=" + isSmallView +
                ", videoRectWidth=" + videoRectWidth +
                ", videoRectHeight=" + videoRectHeight +
                ", viewParentWidth=" + viewParentWidth +
                ", viewParentHeight=" + viewParentHeight +
                ", scale=" + scale +
                ", isViewParentEmpty=" + isViewParentEmpty +
                ", from='" + from + '\'' +
                '}';
    }

    /**
     * Filled from the constructor argument called reason, so a caller's reason text is what
     * getScene later returns.
     */
    private String scene;

    /**
     * One orientation reading is kept as a boolean and the other as an int; nothing in this class
     * compares them or derives one from the other.
     */
    private boolean orientationFromInterface;
    private int orientationFromSystemApi;

    private boolean isSmallView;

    /**
     * Sizes and scale are stored without units, range checks or any link between them, so zero or
     * negative values pass through unchanged.
     */
    private int videoRectWidth;
    private int videoRectHeight;
    private int viewParentWidth;
    private int viewParentHeight;
    private float scale;

    private boolean isViewParentEmpty;

    private String from;


    /**
     * Arguments are assigned in the same order they are declared, so swapping two int arguments at
     * a call site compiles but silently mixes up the width and height values.
     */
    public ConnerFixReportBean(String reason,
                               boolean orientationFromInterface,
                               int orientationFromSystemApi,
                               boolean isSmallView,
                               int videoRectWidth,
                               int videoRectHeight,
                               int viewParentWidth,
                               int viewParentHeight,
                               float scale,
                               boolean isViewParentEmpty,
                               String from){

        this.scene = reason;
        this.orientationFromInterface = orientationFromInterface;
        this.orientationFromSystemApi = orientationFromSystemApi;
        this.isSmallView = isSmallView;
        this.videoRectWidth = videoRectWidth;
        this.videoRectHeight = videoRectHeight;
        this.viewParentWidth = viewParentWidth;
        this.viewParentHeight = viewParentHeight;
        this.scale = scale;
        this.isViewParentEmpty = isViewParentEmpty;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public int getOrientationFromSystemApi() {
        return orientationFromSystemApi;
    }

    public float getScale() {
        return scale;
    }

    public String getScene() {
        return scene;
    }

    public int getVideoRectHeight() {
        return videoRectHeight;
    }

    public int getVideoRectWidth() {
        return videoRectWidth;
    }

    public int getViewParentHeight() {
        return viewParentHeight;
    }

    public int getViewParentWidth() {
        return viewParentWidth;
    }

    public boolean isOrientationFromInterface() {
        return orientationFromInterface;
    }

    public boolean isSmallView() {
        return isSmallView;
    }

    public boolean isViewParentEmpty() {
        return isViewParentEmpty;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOrientationFromInterface(final boolean orientationFromInterface) {
        this.orientationFromInterface = orientationFromInterface;
    }

    public void setOrientationFromSystemApi(final int orientationFromSystemApi) {
        this.orientationFromSystemApi = orientationFromSystemApi;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Writes the isSmallView field, which isSmallView() reads back.
     */
    public void setSmallView(boolean smallView) {
        isSmallView = smallView;
    }

    public void setVideoRectHeight(int videoRectHeight) {
        this.videoRectHeight = videoRectHeight;
    }

    public void setVideoRectWidth(int videoRectWidth) {
        this.videoRectWidth = videoRectWidth;
    }

    public void setViewParentEmpty(boolean viewParentEmpty) {
        isViewParentEmpty = viewParentEmpty;
    }

    public void setViewParentHeight(int viewParentHeight) {
        this.viewParentHeight = viewParentHeight;
    }

    public void setViewParentWidth(int viewParentWidth) {
        this.viewParentWidth = viewParentWidth;
    }
}
