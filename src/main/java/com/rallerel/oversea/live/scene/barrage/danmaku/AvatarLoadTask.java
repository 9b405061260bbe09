/*
 * Loads a chat danmaku's avatar image with Glide as a circular, center-cropped bitmap and stores
 * it on the item's info object. It then hands the danmaku back to the owner controller's danmaku
 * view. It is a Runnable so the caller can choose the thread; ChatDanmakuController$2 runs it on
 * the UI thread, and the bitmap arrives later through the Glide target callback.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import app.view.image.transform.CircleTransformation;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class AvatarLoadTask implements Runnable {
    public final ChatDanmakuController$2 owner;
    public final MgtvDanmakusEntity.ItemInfo info;
    public final BaseDanmaku danmaku;

    public AvatarLoadTask(ChatDanmakuController$2 owner, MgtvDanmakusEntity.ItemInfo info, BaseDanmaku danmaku) {
        this.owner = owner;
        this.info = info;
        this.danmaku = danmaku;
    }

    @Override
    public void run() {
        // All three context lookups go through the same owner controller, and Glide applies the
        // circle and center-crop transforms in the order they are listed.
        Glide.with(ChatDanmakuController.getContext(owner.controller)).asBitmap().load(info.avatar)
                .transform(
                        new CircleTransformation(ChatDanmakuController.getContext(owner.controller)),
                        new CenterCrop(ChatDanmakuController.getContext(owner.controller)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // Null or zero-sized bitmaps are dropped and leave avatarBitmap null, so a
                        // later prepareDrawing for this item will start another load.
                        if (null == resource || resource.getWidth() == 0 || resource.getHeight() == 0) {
                            return;
                        }
                        info.avatarBitmap = resource;
                        // Redraw the danmaku now that its avatar is available.
                        ChatDanmakuController.getDanmakuView(owner.controller).b(danmaku, false);
                    }
                });
    }
}
