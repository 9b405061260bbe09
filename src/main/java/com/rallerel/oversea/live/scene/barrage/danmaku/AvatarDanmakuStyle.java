/*
 * Draws a danmaku item with an optional avatar square at its left edge. Items tagged as an
 * ItemInfo whose type is -1 also get a rounded outline. measure widens the item by its own height
 * when the tag's avatar field is set, and drawBackground paints the outline first and then the
 * avatar bitmap. drawText moves the text right by the avatar's size. All three checks read
 * viewHolder.tag, so a tag that is not an ItemInfo gets plain text with no outline and no avatar.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import app.core.AppContext;
import screen.ScreenSizeUtils;

public class AvatarDanmakuStyle extends master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer {
    /**
     * 自己发送的弹幕样式
     */
    public final Paint borderPaint = new Paint();
    /**
     * 左右边距
     */
    public final int padding;
    /**
     * 圆角半径
     */
    public final int cornerRadius;
    /**
     * 框上边距
     */
    public final int topMargin;
    /**
     * 框下边距
     */
    public final int bottomMargin;

    public AvatarDanmakuStyle() {
        // A 2px stroke extends 1px to each side of its path, and the 2px inset of the outline rect
        // in drawBackground keeps it inside the item.
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // Alpha 140 of 255 gives a white line at about 55% opacity.
        borderPaint.setAlpha(140);
        borderPaint.setAntiAlias(true);
        padding = dpToPx(7);
        cornerRadius = dpToPx(100);
        topMargin = dpToPx(5);
        bottomMargin = dpToPx(5);
    }

    @Override
    public void measure(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder, TextPaint paint, boolean fromWorkerThread) {
        viewHolder.padding = padding;
        super.measure(viewHolder, paint, fromWorkerThread);
        if (hasAvatar(viewHolder)) {
            // Reserves a square slot as wide as the item is tall, so a paintWidth of 200 with a
            // paintHeight of 60 becomes 260. The slot is reserved whenever avatar is set, even
            // while avatarBitmap is still null, and then it stays blank.
            viewHolder.paintWidth += viewHolder.paintHeight;
        }
    }

    @Override
    public void drawBackground(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder, Canvas canvas, float left, float top) {
        // 绘制左右两侧带圆角的边框样式
        float startX = left;
        float endX = startX + viewHolder.paintWidth;
        if (isLocalDanmaku(viewHolder)) {
            // With topMargin and bottomMargin of 10px and a paintHeight of 60, the outline spans
            // from top+10 to top+50.
            RectF rectF = new RectF(startX + 2, top + topMargin, endX - 2, top + viewHolder.paintHeight - bottomMargin);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }
        // Drawn after the outline so the avatar sits on top of it.
        drawAvatar(viewHolder, canvas, left, top);
    }

    @Override
    public void drawText(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {
        // The shift, paintHeight - 2*padding, equals the avatar size computed in drawAvatar.
        if (hasAvatar(viewHolder)) {
            // 文字右移，为头像让出位置
            super.drawText(viewHolder, lineText, canvas, left + viewHolder.paintHeight - padding - padding, top, paint, fromWorkerThread);
        } else {
            super.drawText(viewHolder, lineText, canvas, left, top, paint, fromWorkerThread);
        }
    }

    /**
     * dp -> px
     */
    public final int dpToPx(int dp) {
        return ScreenSizeUtils.dpToPx(AppContext.getContext(), dp);
    }

    /**
     * 绘制用户头像
     */
    public final void drawAvatar(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder, Canvas canvas, float left, float top) {
        Object obj = viewHolder.tag;
        if (!(obj instanceof MgtvDanmakusEntity.ItemInfo)) return;
        Bitmap avatarBitmap = ((MgtvDanmakusEntity.ItemInfo) obj).avatarBitmap;
        if (avatarBitmap == null) return;
        // 头像绘制
        Rect src = new Rect(0, 0, avatarBitmap.getWidth(), avatarBitmap.getHeight());
        // With a paintHeight of 60 and a padding of 14, this gives a 32px square placed at top+14
        // and left+8, and the whole bitmap is scaled into it.
        int size = (int) (viewHolder.paintHeight - padding - padding);
        int vL = (int) (top + (viewHolder.paintHeight - size) / 2f);
        int hL = (int) (left + padding - 6);
        Rect des = new Rect(hL, vL, hL + size, vL + size);
        canvas.drawBitmap(avatarBitmap, src, des, null);
    }

    /**
     * 是否有头像
     */
    public final boolean hasAvatar(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder) {
        Object obj = viewHolder.tag;
        if (!(obj instanceof MgtvDanmakusEntity.ItemInfo)) return false;
        return ((MgtvDanmakusEntity.ItemInfo) obj).avatar != null;
    }

    /**
     * 是否本地弹幕
     */
    public final boolean isLocalDanmaku(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder) {
        Object obj = viewHolder.tag;
        return obj instanceof MgtvDanmakusEntity.ItemInfo && ((MgtvDanmakusEntity.ItemInfo) obj).type == -1;
    }
}
