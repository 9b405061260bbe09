/*
 * Receives collect results for a DynamicHorizontalScrollViewRender and writes them onto that
 * render's shared state. Success results and the isCollect check set the render's isCollected flag
 * and switch collectIcon between the highlighted and normal drawables, while the fail handlers
 * only log. The render creates one instance as its collectCallback field and passes it to its
 * PlayProvider calls.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.rallerel.oversea.play_api.CollectCheckNewEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.config2.R;
import app.log4.LogController;
import app.route2.CollectCallback;
import app.util7.ToastUtils;

class DynamicHorizontalScrollViewRender$1 implements CollectCallback {
    public final DynamicHorizontalScrollViewRender render;

    public DynamicHorizontalScrollViewRender$1(DynamicHorizontalScrollViewRender render) {
        this.render = render;
    }

    @Override
    public void onCollectStatus(int code) {
    }

    @Override
    public void onCollectStart() {
    }

    public void removeFail() {
        LogController.log_e("30", DynamicHorizontalScrollViewRender.TAG, "remove collect video fail!");
    }

    @Override // app.route2.CollectCallback
    public void onCollectCancel() {

    }

    @WithTryCatchRuntime
    @Override
    public void collectFail() {
        LogController.log_e("30", DynamicHorizontalScrollViewRender.TAG, "collect video fail!");
    }

    @WithTryCatchRuntime
    @Override
    public void collectSuccess() {
        // The flag is set before the icon swap, so the next onCollectClick sends the opposite
        // request (removal).
        this.render.isCollected = true;
        this.render.collectIcon.setImageResource(R.drawable.ic_channel_focus_hl);
        ToastUtils.showBottomResourceToast(R.string.channel_add_collect_success);
    }

    @WithTryCatchRuntime
    @Override
    public void isCollect(CollectCheckNewEntity entity, boolean isLocalExist) {
        CollectCheckNewEntity.Data data;
        // Only a non-null entity with non-null data and isCollect equal to 1 counts as collected;
        // null entity, null data or a value such as 0 falls through to the uncollected state.
        if (entity != null && (data = entity.data) != null && data.isCollect == 1) {
            this.render.isCollected = true;
            this.render.collectIcon.setImageResource(R.drawable.ic_channel_focus_hl);
            return;
        }
        this.render.isCollected = false;
        this.render.collectIcon.setImageResource(R.drawable.ic_channel_focus_nor);
    }

    @WithTryCatchRuntime
    @Override
    public void removeSuccess() {
        this.render.isCollected = false;
        this.render.collectIcon.setImageResource(R.drawable.ic_channel_focus_nor);
        ToastUtils.showBottomResourceToast(R.string.channel_remove_collect_success);
    }

}
