/*
 * Shows a portrait component icon driven by chat messages whose content is JSON parsed into a
 * ChildMqttEntity. refreshComponent parses into pendingChild, compares it with currentChild, and
 * either switches to the new component or re-shows the current one and extends its lifetime.
 * ComponentHandler posts a delayed hide message, so the icon disappears 10 seconds after the last
 * refresh. Clicks and auto-jump components send "msg_show_web" through BeaconDispatcher; take-up
 * components send "msg_hide_web". ChildMqttCache records the component that last auto-jumped, and
 * release cancels the timer and clears that cache.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.bean.ChildMqttEntity;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import json.JsonUtils;
import player.message.LiveMessage;
import app.scene.aspect.ChildMqttCache;

import java.lang.ref.WeakReference;

public class PortLiveComponentView extends MgFrescoImageView {

    public PortLiveComponentView(Context context) {
        this(context,null);
    }

    public PortLiveComponentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PortLiveComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicking does nothing until a component has been applied, because currentChild stays
        // null until then.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChild!=null){
                    showWeb(currentChild.h5,currentChild.id);
                }
            }
        });
    }

    /**
     * Message code for the delayed hide; HIDE_DELAY_MS of 10000 means 10 seconds.
     */
    public static final int HIDE_MESSAGE_WHAT = 999;
    public static final int HIDE_DELAY_MS = 10000;



    public boolean landScape;
    /**
     * Mirrors the last value set by showSelf or hideView, starting at GONE; refreshComponent reads
     * this field, not getVisibility().
     */
    public int visibility = View.GONE;
    /**
     * pendingChild is the entity parsed from the latest message, and currentChild is the one on
     * screen; isSameComponent promotes pending to current.
     */
    public ChildMqttEntity currentChild,pendingChild;

    //定时器
    public final ComponentHandler timer = new ComponentHandler(this);


    public int getVisibleValue(){
        return visibility;
    }

    public void setLandScreen(boolean isLand){
        landScape = isLand;
    }

    /**
     * cancel drops every pending message, including the hide. Clearing the cache lets the next
     * component auto-jump again.
     */
    public void release(){
        if (timer!=null){
            timer.cancel();
        }
        ChildMqttCache.clear();
    }

    /**
     * 刷新竖屏组件卡片
     * @param entity 消息数据
     * @param isAllow 是否允许显示
     */
    @WithTryCatchRuntime
    public void refreshComponent(LiveChatDataEntity entity,boolean isAllow){
        // In landscape the method returns before anything else, so the view is neither hidden nor
        // rescheduled.
        if (landScape){
            return;
        }
        if (!isAllow){
            hideView();
            return;
        }
        // isEmptyComponent also stores the parsed entity in pendingChild, so it must run before
        // the pendingChild check below.
        if (isEmptyComponent(entity)){
            hideView();
            return;
        }
        // A component not allowed in portrait leaves the current icon and its timer as they are.
        if (!pendingChild.isAllowPortraitShow()){
            return;
        }
        // When the component differs, isSameComponent has already made pendingChild the
        // currentChild, so handleComponent acts on the new one.
        if(!isSameComponent()){
            //直接刷新为新控件
            timer.schedule();
            handleComponent();
        }else {
            //同一组件，隐藏时重新显示
            if (visibility == View.GONE){
                showSelf();
            }
            //只刷新时长
            timer.schedule();
        }
    }
    
    @WithTryCatchRuntime
    private void showSelf(){
        // Reloads icon_url on every show and expects currentChild to be set.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                .setScaleType(2).build();
        ImageLoader.loadImage(this,currentChild.icon_url,options,null);
        setVisibility(VISIBLE);
        visibility = VISIBLE;
    }

    public final void hideView(){
        setVisibility(GONE);
        visibility = GONE;
    }

    @WithTryCatchRuntime
    private boolean isEmptyComponent(LiveChatDataEntity entity){
        if (entity == null){
            return true;
        }
        String data;
        if ((data = entity.content)==null){
            return true;
        }
        ChildMqttEntity childMqttEntity = JsonUtils.fromJson(data, ChildMqttEntity.class);
        if (childMqttEntity == null){
            return true;
        }
        pendingChild = childMqttEntity;
        return false;
    }

    @WithTryCatchRuntime
    private boolean isSameComponent(){
        if (pendingChild.isSame(currentChild)){
            return true;
        }else {
            currentChild = pendingChild;
            return false;
        }
    }

    @WithTryCatchRuntime
    private void handleComponent(){
        // The icon is shown first. Auto jump then takes precedence: its return skips the close and
        // take-up checks, so a new uncached component flagged both auto-jump and close opens the
        // web page and keeps its icon visible.
        showSelf();
        if (!ChildMqttCache.isSameAsCurrent(currentChild) && currentChild.isAutoJump()){
            ChildMqttCache.setCurrent(currentChild);
            showWeb(currentChild.h5,currentChild.id);
            return;
        }
        if (currentChild.isClose()){
            hideView();
            return;
        }
        if (currentChild.isTakeUp()){
            hideWeb(currentChild.id);
        }
    }

    @WithTryCatchRuntime
    private void showWeb(String url,String id){
        // Sends nothing unless both url and id are non-empty; the message carries {url, id} plus
        // the int 2.
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(id))){
            LiveMessage showMessage = BeaconBuilder.create(LiveMessage.class,"msg_show_web")
                    .withStringArray(new String[]{url, id}).withInt(2).build();
            BeaconDispatcher.get(LiveMessage.class).send(showMessage);
        }
    }

    @WithTryCatchRuntime
    private void hideWeb(String id){
        // An empty or null id sends no hide message.
        if (!TextUtils.isEmpty(id)){
            LiveMessage hideMessage = BeaconBuilder.create(LiveMessage.class,"msg_hide_web")
                    .withString(id).build();
            BeaconDispatcher.get(LiveMessage.class).send(hideMessage);
        }
    }

    /**
     * Holds the view weakly so a pending hide message does not keep it alive; once the view is
     * collected, messages are ignored.
     */
    public static class ComponentHandler extends Handler {

        public WeakReference<PortLiveComponentView> viewRef ;

        public ComponentHandler(PortLiveComponentView view){
            viewRef = new WeakReference<>(view);
        }

        public void cancel(){
            removeCallbacksAndMessages(null);
        }

        public void schedule(){
            // Removing before sending keeps at most one hide message queued from schedule.
            removeMessages(HIDE_MESSAGE_WHAT);
            sendEmptyMessageDelayed(HIDE_MESSAGE_WHAT,HIDE_DELAY_MS);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (viewRef.get()!=null){
                if (msg.what == HIDE_MESSAGE_WHAT){
                    viewRef.get().hideView();
                }
            }
        }
    }
}
