/*
 * Glide target that receives a downloaded role avatar bitmap and passes it to RoleManager, which
 * caches scaled circular copies of it under that role's avatar URL.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

/**
 * 头像Target
 */
public class AvatarTarget extends SimpleTarget<Bitmap> {

    private final RoleManager manager;
    private final BarrageApiConfigEntity.Data.Role role;

    public AvatarTarget(RoleManager manager, BarrageApiConfigEntity.Data.Role role) {
        this.manager = manager;
        this.role = role;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The role's avatar URL becomes the cache key prefix, so later lookups by that URL find
        // these entries.
        manager.saveAvatarBitmap(role.role_avatar, resource);
    }
}
