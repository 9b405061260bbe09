/*
 * A Glide target that stores a loaded avatar bitmap in RoleManager under the barrage item's avatar
 * value. A failed load only runs the default SimpleTarget handling, so nothing is stored.
 */
package com.rallerel.player.barrage.layer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.RoleManager;

class BarrageLayer$16
  extends SimpleTarget<Bitmap>
{
  final BarrageLayer layer;
  final MgtvDanmakusEntity.ItemInfo itemInfo;
  
  BarrageLayer$16(BarrageLayer layer, MgtvDanmakusEntity.ItemInfo itemInfo)
  {
    this.layer = layer;
    this.itemInfo = itemInfo;
  }
  
  @Override
  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation)
  {
    // Delegates to onAvatarLoaded, which can also be called directly with a bitmap.
    onAvatarLoaded(resource, glideAnimation);
  }
  
  public void onAvatarLoaded(Bitmap bitmap, Transition<? super Bitmap> glideAnimation)
  {
    RoleManager.getInstance().saveAvatarBitmap(itemInfo.avatar, bitmap);
  }
  
  @Override
  public void onLoadFailed(Drawable errorDrawable)
  {
    super.onLoadFailed(errorDrawable);
  }
}
