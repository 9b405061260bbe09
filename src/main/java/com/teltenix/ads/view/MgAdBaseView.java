/*
 * A generic base view for an ad that holds its data of type T, the feedback callback, the listener
 * and the group it is attached to, and gives empty or false defaults for the playback interface.
 * bindCallback sets the listener and the starting orientation, and attachToGroup stamps
 * attachTime, which reportError sends with each error. loadImage loads a file into an ImageView
 * and routes the result to onLoadSuccess or reportError.
 */
package com.teltenix.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import presenter.AdPresenter;
import presenter.Presenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.viewgroup.dynamicview.ContainerFrameLayout;
import com.teltenix.ads.api.AdsListener;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import feedback.AdFeedback;
import imageload.ImageCallback;
import playback.AdPlayback;

import java.io.File;

public class MgAdBaseView<T> extends ContainerFrameLayout implements AdPlayback {

    public ViewGroup attachedGroup;
    public Presenter presenter;//复用端传递数据源
    //attach或者初始化的出当前时间
    public long attachTime;
    public T data;//广告需要的数据
    public SimpleDraweeView resourceView;
    public AdFeedback adCallback;
    public AdsListener adsListener;
    /**
     * Set only by loadImage's callback: true on success and false on error. It stays false until
     * some load reports back.
     */
    public boolean loadSucceeded;
    public View adView;

    public boolean supportInnerClick = true;
    public boolean pendingLoad = false;
    // 1 横屏, 2 竖屏
    public int orientation = 2;

    public MgAdBaseView(@NonNull Context context) {
        super(context);
    }

    public MgAdBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MgAdBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachToGroup(ViewGroup group) {
        this.attachTime = System.currentTimeMillis();
        this.attachedGroup = group;
    }

    @Override
    public Context getViewContext() {
        // Uses the attached group's context when there is one, and falls back to this view's own
        // context before attachToGroup has run.
        if (attachedGroup != null){
            return attachedGroup.getContext();
        }
        return getContext();
    }

    @Override
    public  boolean isValid(){
        return false;
    }


    public void onLoadSuccess(T data){
    }


    /**
     * Does nothing when no callback is bound. attachTime is still 0 if attachToGroup has not run,
     * so the time sent with the error only means something after attaching.
     */
    public void reportError(T data,final int errorCode) {
        if (adCallback != null) {
            adCallback.notifyError(data,errorCode,attachTime);
        }
    }

    @Override
    public void play(){
    }

    @Override
    public void resume(){
    }

    @Override
    public void pause(){
    }

    @Override
    public void stop(){
    }

    @Override
    public void finish() {
    }

    @Override
    public void onStart(){
    }

    @Override
    public void onPause(){
    }

    @Override
    public void onProgress(int position){
    }

    @Override
    public void onComplete(){
    }

    @Override
    public void onFail() {
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void onClose() {

    }

    @Override
    public boolean isPlaying(){
        return false;
    }

    @Override
    public void onMessage(String message){
    }

    @Override
    public void onVolumeChange(float volume) {
    }


    /**
     * adCallback and the listener it returns must both be non-null, because both are dereferenced
     * here. orientation becomes 1 for landscape and 2 otherwise, and a later
     * onScreenOrientationChange overwrites it.
     */
    public void bindCallback(AdFeedback adCallback) {
        this.adsListener = adCallback.getAdsListener();
        this . adCallback = adCallback;
        if(adsListener.isLandscape()){
            orientation = 1;
        }else{
            orientation = 2;
        }
    }

    @Override
    public void onScreenOrientationChange(int targetOrientation) {
        // Stores the value as given, with no check that it is 1 or 2.
        this . orientation = targetOrientation;
    }


    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * The callback reads the data field when it fires, not when this is called, so a setData in
     * between changes what gets reported. On failure, error code 301005 is passed to reportError.
     */
    public void loadImage(final ImageView view, File resPath) {
        ImageLoader.load(view, resPath,getImageOptions(), new ImageCallback() {
            @Override
            public void onError() {
                loadSucceeded = false;
                reportError(data,301005);
            }

            @Override
            public void onSuccess() {
                loadSucceeded = true;
                onLoadSuccess(data);
            }
        });
    }

    @Override
    public void onAttachGroup(ViewGroup attachGroup) {
    }

    public void setSupportInnerClick(boolean supportInnerClick) {
        this.supportInnerClick = supportInnerClick;
    }

    public boolean isSupportInnerClick() {
        return supportInnerClick;
    }

    /**
     * Built from the loader's default options on each call. Override it to change the options that
     * loadImage uses.
     */
    public ImageOptions getImageOptions() {
        return ImageOptions.of(ImageLoader.defaultOptions).build();
    }

    public ImageView getResourceView() {
        return resourceView;
    }

    public AdsListener getAdsListener() {
        return adsListener;
    }
}
