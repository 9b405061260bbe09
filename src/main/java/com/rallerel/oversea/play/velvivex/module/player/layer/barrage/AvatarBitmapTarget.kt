/*
 * A Glide bitmap target for one barrage item's avatar. A loaded bitmap is saved in RoleManager
 * under the item's avatar URL.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager

class AvatarBitmapTarget(
    private val info: MgtvDanmakusEntity.ItemInfo,
) : SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        RoleManager.getInstance().saveAvatarBitmap(info.avatar, resource)
        // The item keeps whatever RoleManager returns for that URL, not the resource directly.
        // This field is filled asynchronously, after the load that CreateLocalDanmakuInfoAction
        // starts.
        info.avatarBitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar)
    }
}
