/*
 * Glide target for one danmaku item's avatar. The ready bitmap is saved in the shared RoleManager
 * under the item's avatar key, and the item's field is then filled by reading that key back.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager

/**
 * Caches a loaded avatar [Bitmap] and stores the cached copy on the danmaku item.
 */
class AvatarLoadTarget(private val info: MgtvDanmakusEntity.ItemInfo) : SimpleTarget<Bitmap>() {

    /**
     * A failed load only reaches the superclass, so the item's avatarBitmap is left as it was.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource)
        info.avatarBitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar)
    }
}
