/*
 * Stand-in for com.bilibili.boxing.model.config.BoxingConfig (Boxing image picker, bilibili; no
 * registry serves it); withMessenger is this project's fork's addition.
 */
package com.bilibili.boxing.model.config;

import android.os.Messenger;

/**
 * What the picker offers: single image, several images or one video; whether a camera tile and
 * GIFs are shown; how many may be picked; and a messenger for the picker's notices.
 */
public class BoxingConfig {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    /** Default cap in {@link Mode#MULTI_IMG}. */
    public static final int DEFAULT_SELECTED_COUNT = 9;

    private final Mode mode;
    private int cameraRes;
    private boolean needCamera;
    private boolean needGif;
    private int maxCount = DEFAULT_SELECTED_COUNT;
    private int mediaPlaceHolderRes;
    private int videoDurationRes;
    private Messenger messenger;

    public BoxingConfig(Mode mode) {
        this.mode = mode == null ? Mode.SINGLE_IMG : mode;
    }

    /** Shows a camera tile first, drawn with {@code camRes}. */
    public BoxingConfig needCamera(int camRes) {
        this.cameraRes = camRes;
        this.needCamera = true;
        return this;
    }

    public BoxingConfig needGif() {
        this.needGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        if (count > 0) {
            this.maxCount = count;
        }
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        this.mediaPlaceHolderRes = res;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int res) {
        this.videoDurationRes = res;
        return this;
    }

    /** Where the picker sends its notices (what 12290: a text to show, in obj). */
    public BoxingConfig withMessenger(Messenger messenger) {
        this.messenger = messenger;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isNeedCamera() {
        return needCamera;
    }

    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public int getMaxCount() {
        return mode == Mode.MULTI_IMG ? maxCount : 1;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public int getVideoDurationRes() {
        return videoDurationRes;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public boolean isVideoMode() {
        return mode == Mode.VIDEO;
    }

    public boolean isSingleImageMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public boolean isMultiImageMode() {
        return mode == Mode.MULTI_IMG;
    }
}
