/*
 * Fills a barrage item from a posted barrage style so it can be shown as a local danmaku. Content,
 * ids, user fields and the v2_ display fields are copied across, with time and uid widened to
 * Long. A non-empty avatar URL takes its bitmap from RoleManager's cache when present; otherwise a
 * Glide load is started. That load fills avatarBitmap later through AvatarBitmapTarget, so the
 * field may still be unset when invoke returns.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity
import com.cyvenor.imagelib.DiskPolicy
import app.core.AppContext
import dimens.BarrageSizes

class CreateLocalDanmakuInfoAction(
    private val style: PostBarrageEntity.Data.Style,
    private val itemInfo: MgtvDanmakusEntity.ItemInfo,
) : () -> Unit {


    override fun invoke() {
        if (style.type == 0) {
            itemInfo.type = -1
        } else {
            itemInfo.type = -1
        }
        itemInfo.content = style.content
        itemInfo.time = style.time.toLong()
        val uid = style.uid
        itemInfo.uid = uid.toLong()
        itemInfo.uname = style.uname
        itemInfo.uuid = style.uuid
        itemInfo.avatar = style.avatar
        val avatar = itemInfo.avatar
        itemInfo.v2_hovering = style.v2_hovering
        itemInfo.v2_background = style.v2_background
        itemInfo.v2_up_count = style.v2_up_count
        itemInfo.v2_position = style.v2_position
        itemInfo.v2_color = style.v2_color
        itemInfo.flag = style.flag
        itemInfo.id = style.id
        // An empty avatar URL leaves avatarBitmap untouched.
        if (!TextUtils.isEmpty(avatar)) {
            val avatarBitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar)
            if (avatarBitmap != null) {
                itemInfo.avatarBitmap = avatarBitmap
            } else {
                // The bitmap is requested as a square of the barrage avatar size, and it arrives
                // asynchronously.
                Glide.with(AppContext.getContext()).asBitmap().load(itemInfo.avatar)
                    .diskCacheStrategy(DiskPolicy.RESULT.strategy)
                    .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                    .into(AvatarBitmapTarget(itemInfo))
            }
        }
    }
}
