/*
 * Base activity with helpers that start Crossbow requests bound to this activity and post
 * LiveMessage beacons through the BeaconDispatcher registered for LiveMessage. Each Crossbow
 * request is created from the given context, tied to this activity and executed at once. The
 * callback variant and both beacon methods do nothing on a null argument, so a null never reaches
 * the builder or the dispatcher.
 */
package com.rallerel.oversea.live.scene.main;

import androidx.annotation.NonNull;

import com.rallerel.imgo.base.RootActivity;

import app.crossbow.CrossbowBuilder;
import app.crossbow.CrossbowContext;

import app.crossbow.listener.PostExecuteListener;
import player.message.LiveMessage;

import com.cyvenor.mgfp.beacon.BeaconDispatcher;

public abstract class SceneLiveBaseActivity extends RootActivity {

    /**
     * @param context crossBowContext
     * @return CrossbowBuilder
     */
    public CrossbowBuilder buildRequest(@NonNull CrossbowContext context) {
        // The request has already been executed when this returns; the returned builder is
        // whatever execute hands back.
        return CrossbowBuilder.create(context).startWithActivity(this).execute();
    }

    /**
     * 带回调执行，action 为空时不执行
     *
     * @param context crossBowContext
     * @param action  回调
     */
    public void requestWithCallback(@NonNull CrossbowContext context,
                                    PostExecuteListener<CrossbowContext> action) {
        if (action != null) {
            // The listener is attached before execute, so it is in place for the run that execute
            // starts.
            CrossbowBuilder.create(context).startWithActivity(this).setPostExecuteListener(action).execute();
        }
    }

    /**
     * 上报打点，liveMessage 为空时忽略
     *
     * @param liveMessage 打点内容数据对象
     */
    public void recordBeacon(LiveMessage liveMessage) {
        if (liveMessage != null) {
            BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
        }
    }

    /**
     * 带时长上报打点，liveMessage 为空时忽略
     *
     * @param liveMessage 打点内容数据对象
     * @param duration    时长
     */
    public void recordBeaconWithDuration(LiveMessage liveMessage, long duration) {
        if (liveMessage != null) {
            // The duration is passed unchanged to postDelayed; this method adds no check or
            // conversion.
            BeaconDispatcher.get(LiveMessage.class).postDelayed(liveMessage, duration);
        }
    }
}
