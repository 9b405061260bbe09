/*
 * Sizes and paints danmaku items by the type of the BarrageItem in their tag, then draws them with
 * the text helpers of BaseDanmakuDrawer. The engine calls measure first, which sets the item's
 * paintWidth and paintHeight and fills the shared layout fields; drawDanmaku later reads those
 * fields and recomputes extraWidth, because another item may have been measured in between. Each
 * draw step lays out from left to right a background, then an avatar or icon, then text, using the
 * same padding sums that its measure step added into paintWidth. When likes are shown and the
 * count is positive, a like icon and count are drawn last, near the right edge.
 */
package danmaku.render2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.util7.DensityUtils;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import com.rallerel.oversea.lansaza.AppResources;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig;

/**
 * Measures and draws items by BarrageItem.type: 0 plain text, 1 vip tag, 2 badge with avatar, 3
 * outlined text, 4 avatar with nickname; other types are neither measured nor drawn. Layout values
 * such as leftOffset and textWidth are fields set by the measure step and read by the draw step,
 * so drawing uses whatever the last measured item left there.
 */
public class StyledDanmakuDrawer extends BaseDanmakuDrawer {

    public static final String TAG = "c";

    /**
     * Side of the square avatar and height of the single-line types; with 3 px per dp it is 90.
     */
    public int itemHeight;

    public int horizontalPadding, rightPadding;
    public float leftOffset, textWidth, extraWidth;
    public int innerPadding, textIndent, spacing;
    public int textSize, vipIconSize, smallTextSize;

    /**
     * Paints are reused across items, and their text size is set on each call, so a measure or
     * draw step must set the size it needs before measuring.
     */
    public Paint avatarPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint tagPaint = new Paint();
    public Paint strokePaint = new Paint();
    public Paint praisePaint = new Paint();

    public Context context;

    /**
     * Every size is turned from dp or sp into pixels once, here; vipIconSize is later overwritten
     * by each measure call.
     */
    public StyledDanmakuDrawer(Context context) {
        this.itemHeight = DensityUtils.toPixelsFromDp(context, 30);
        this.innerPadding = DensityUtils.toPixelsFromDp(context, 0.6f);
        this.horizontalPadding = DensityUtils.toPixelsFromDp(context, 8);
        this.rightPadding = DensityUtils.toPixelsFromDp(context, 8);
        this.textIndent = DensityUtils.toPixelsFromDp(context, 12);
        this.spacing = DensityUtils.toPixelsFromDp(context, 3);
        this.vipIconSize = DensityUtils.toPixelsFromDp(context, 18);
        this.textSize = DensityUtils.dpToPx(context, 18);
        this.smallTextSize = DensityUtils.dpToPx(context, 14);
        this.context = context;
    }

    /**
     * Blur radius 2 and offset (3, 3) in pixels, in black.
     */
    public final void applyShadow(Paint paint) {
        paint.setShadowLayer(2, 3, 3, Color.BLACK);
    }


    @Override
    public void clearCache(BaseDanmaku danmaku) {
        super.clearCache(danmaku);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread,
                            DisplayerConfig displayer) {
        float nextLeft;
        // Items are inset by their padding on both axes, so every sub-draw starts at (left +
        // padding, top + padding).
        float nextTop = top + danmaku.padding;
        BarrageItem info = (BarrageItem) danmaku.tag;
        if (info == null) {
            return;
        }

        // The size and colour set here are read by drawTextWithBorder through the displayer's
        // paint; the avatar and praise steps change textSize again, and this line resets it on the
        // next draw.
        danmaku.textSize = textSize;
        danmaku.textColor = info.color;

        float originalLeft = left + danmaku.padding;

        // extraWidth is recomputed rather than read, since the field may hold the value from a
        // different item measured later. When likes are hidden, it is zeroed so that no space is
        // reserved for them.
        if (isPraiseEnabled(info)) {
            praisePaint.setTextSize(textSize);
            updatePraiseWidth(String.valueOf(info.likeCount), praisePaint);
        } else {
            extraWidth = 0;
        }

        // x of the like icon: the item's right edge minus the reserved like width and the right
        // padding. For example, with paintWidth 290, extraWidth 66 and rightPadding 24, the icon
        // starts at originalLeft + 200.
        nextLeft = originalLeft + danmaku.paintWidth - extraWidth - rightPadding;

        switch (info.type) {
            case 0: // plain text
                drawTextWithBorder(danmaku, canvas, originalLeft, nextTop, fromWorkerThread, displayer, left, top, info.content);
                break;
            case 3: // outlined text
                drawStrokeItem(danmaku, canvas, originalLeft, nextTop, fromWorkerThread, displayer, left, top);
                break;
            case 1: // vip tag
                drawVipItem(danmaku, canvas, originalLeft, nextTop, fromWorkerThread, displayer, left, top);
                break;
            case 2: // badge with avatar
                // Badge and avatar items also take off leftOffset, the avatar column, which moves
                // the like icon left by itemHeight + innerPadding.
                nextLeft = originalLeft + danmaku.paintWidth - extraWidth - rightPadding - leftOffset;
                drawBadgeItem(danmaku, canvas, originalLeft, nextTop, fromWorkerThread, displayer, left, top);
                break;
            case 4: // round avatar with nickname
                nextLeft = originalLeft + danmaku.paintWidth - extraWidth - rightPadding - leftOffset;
                drawAvatarItem(danmaku, canvas, originalLeft, nextTop, fromWorkerThread, displayer, left, top);
                break;
        }

        if (isPraiseEnabled(info)) {
            int likeCount = info.likeCount;
            // A count of zero or less draws no like at all, even when showPraise is set.
            if (likeCount <= 0) {
                return;
            }
            drawPraiseItem(danmaku, canvas, nextLeft, nextTop, fromWorkerThread, displayer, left, top,
                    String.valueOf(likeCount));
        }
    }

    @Override
    public void measure(BaseDanmaku item, TextPaint paint, boolean fromWorkerThread) {
        BarrageItem info = (BarrageItem) item.tag;
        if (info == null) {
            return;
        }
        // Cleared for every item, so only a vip item whose style is vipStyles[0] leaves a non-zero
        // value.
        vipIconSize = 0;
        // Types outside 0 to 4 leave paintWidth and paintHeight as they were.
        switch (info.type) {
            case 0:
                measureTextItem(item);
                break;

            case 3:
                measureStrokeItem(item);
                break;

            case 1:
                measureVipItem(item);
                break;

            case 2:
                measureBadgeItem(item);
                break;

            case 4:
                measureAvatarItem(item);
                break;
        }
    }

    @Override
    public void releaseResource(BaseDanmaku item) {
        super.releaseResource(item);
    }

    public final void drawBadgeItem(BaseDanmaku danmaku, Canvas canvas, float originalLeft,
                               float finalTop, boolean fromWorkerThread, DisplayerConfig displayer, float left,
                               float top) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        int type = info.style;

        Drawable nineDrawable = BarrageItem.getBadgeDrawable(context);

        // The first three badge styles map to fixed drawables; any other non-zero style is looked
        // up by value, and style 0 keeps the default badge unless it equals one of those three.
        if (type == BarrageItem.badgeStyles[0]) {
            nineDrawable = BarrageItem.getBadgeDrawable(context);
        } else if (type == BarrageItem.badgeStyles[1]) {
            nineDrawable = BarrageItem.getSecondBadgeDrawable(context);
        } else if (type == BarrageItem.badgeStyles[2]) {
            nineDrawable = BarrageItem.getThirdBadgeDrawable(context);
        } else if (type != 0) {
            nineDrawable = BarrageItem.getStyleDrawable(context, type);
        }

        int right = (int) danmaku.paintWidth;
        int bottom = (int) (finalTop + itemHeight);
        if (nineDrawable != null) {
            // The background begins after the avatar column, so the square avatar drawn next stays
            // outside it.
            nineDrawable.setBounds((int) (originalLeft + leftOffset), (int) finalTop, right, bottom);
            nineDrawable.draw(canvas);
        }

        float avatarLeft = originalLeft;
        float l = avatarLeft, t = finalTop;
        float r = avatarLeft + itemHeight, bt = finalTop + itemHeight;
        RectF rectF = new RectF(l, t, r, bt);
        if (info.avatar != null) {
            canvas.drawBitmap(info.avatar, null, rectF, textPaint);
        }

        String finalText = info.formatBadgeText(info.nickname, info.content);

        // The text x is the sum that measureBadgeItem added before textLen: leftOffset + spacing +
        // horizontalPadding.
        originalLeft += (leftOffset + spacing);
        originalLeft += horizontalPadding;

        drawTextWithBorder(danmaku, canvas, originalLeft, finalTop, fromWorkerThread, displayer, left, top,
                finalText);
    }

    public final void drawVipItem(BaseDanmaku danmaku, Canvas canvas, float originalLeft, float finalTop,
                             boolean fromWorkerThread, DisplayerConfig displayer, float left, float top) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        int type = info.style;

        // Styles not found in vipStyles keep the default colour and get no icon.
        int bgColor = BarrageItem.defaultVipColor;

        Bitmap bitmap = null;

        if (type == BarrageItem.vipStyles[0]) {
            bgColor = BarrageItem.firstVipColor;

            bitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable2.bulletscreen_vipicon);
        } else if (type == BarrageItem.vipStyles[1]) {
            bgColor = BarrageItem.secondVipColor;
        } else if (type == BarrageItem.vipStyles[2]) {
            bgColor = BarrageItem.thirdVipColor;
        }

        Rect rect = new Rect();
        tagPaint.getTextBounds(info.content, 0, info.content.length(), rect);
        tagPaint.setColor(bgColor);

        RectF rectF = new RectF((int) originalLeft, finalTop, (int) danmaku.paintWidth,
                (int) (finalTop + danmaku.paintHeight));

        // A corner radius of 45 px in both directions rounds the pill ends whenever paintHeight is
        // 90 px or less.
        canvas.drawRoundRect(rectF, 45, 45, tagPaint);

        originalLeft += horizontalPadding;
        float iconLeft = originalLeft;

        // The icon is loaded only for vipStyles[0], as in measureVipItem, so the gap matches
        // the icon drawn below.
        if (bitmap != null) {
            originalLeft += bitmap.getWidth();
            originalLeft += spacing;
        }

        drawTextWithBorder(danmaku, canvas, originalLeft, finalTop, fromWorkerThread, displayer, left, top,
                info.content);

        if (bitmap != null) {
            // the icon sits a quarter of the item height below the top of the drawing area
            float scaleSize = itemHeight / 4;
            float l = iconLeft,
                    t = scaleSize;
            // The bottom is set from the width, so the icon is drawn as a square the width of the
            // bitmap.
            float r = l + bitmap.getWidth(), bt = t + bitmap.getWidth();
            RectF iconRect = new RectF(l, t, r, bt);
            canvas.drawBitmap(bitmap, null, iconRect, tagPaint);
        }
    }

    public final void drawAvatarItem(BaseDanmaku danmaku, Canvas canvas, float originalLeft, float finalTop,
                                boolean fromWorkerThread, DisplayerConfig displayer, float left, float top) {
        BarrageItem info = (BarrageItem) danmaku.tag;
        if (info == null) {
            return;
        }

        // The background is chosen by style alone; a null drawable leaves only the avatar and the
        // text.
        Drawable topDrawable = BarrageItem.getStyleDrawable(context, info.style);

        int tLeft = (int)originalLeft;
        int tTop = (int) finalTop;
        int tRight = (int) danmaku.paintWidth;
        int tBottom = (int) (finalTop + danmaku.paintHeight);
        if (topDrawable != null) {
            topDrawable.setBounds(tLeft, tTop, tRight, tBottom);
            topDrawable.draw(canvas);
        }

        float avatarLeft = originalLeft + spacing;
        // offset is the right edge of the avatar square and offsetTop its bottom, placed spacing
        // below the item top.
        float offset = avatarLeft + itemHeight, offsetTop = finalTop + spacing + itemHeight;

        if (info.avatar != null) {
            // CLAMP repeats the edge pixels wherever the circle reaches past the bitmap.
            BitmapShader bitmapShader = new BitmapShader(info.avatar,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

            avatarPaint.setShader(bitmapShader);

            // The centre is half an itemHeight in from the square's right edge, moved left a
            // further 2 dp. With itemHeight 90, cy is finalTop + spacing + 45.
            float cx = offset - itemHeight / 2 -
                    DensityUtils.toPixelsFromDp(context, 2);
            float cy = offsetTop - itemHeight / 2;

            canvas.drawCircle(cx, cy, itemHeight / 2, avatarPaint);
        }

        String content = info.formatContent(info.content);

        String nick = info.nickname;

        // Same sp sizes as measureAvatarItem, so the drawn lines match the measured widths.
        danmaku.textSize = DensityUtils.spToPx(context, 10);
        originalLeft += leftOffset;

        originalLeft += spacing;
        originalLeft += horizontalPadding;

        drawTextWithBorder(danmaku, canvas, originalLeft, finalTop, fromWorkerThread, displayer, left, top,
                nick);

        danmaku.textSize = DensityUtils.spToPx(context, 14);

        // The second line goes one text height lower; getTextHeight still holds the nickname's
        // height from the call above, so these two calls must stay in this order.
        drawTextWithBorder(danmaku, canvas, originalLeft, finalTop + getTextHeight(), fromWorkerThread, displayer,
                left, top, content);

    }

    public final void drawStrokeItem(BaseDanmaku danmaku, Canvas canvas, float originalLeft, float finalTop,
                                boolean fromWorkerThread, DisplayerConfig displayer, float left, float top) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        Rect rect = new Rect();
        // A white outline 2 px wide around the whole item, with the same 45 px corners as the vip
        // pill.
        strokePaint.setStrokeWidth(2);
        strokePaint.getTextBounds(info.content, 0, info.content.length(), rect);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);

        RectF rectF = new RectF((int) originalLeft, finalTop, (int) danmaku.paintWidth, (int) (finalTop + danmaku.paintHeight));

        canvas.drawRoundRect(rectF, 45, 45, strokePaint);

        // The text starts horizontalPadding in from the outline, as measureStrokeItem counted.
        originalLeft += horizontalPadding;

        drawTextWithBorder(danmaku, canvas, originalLeft, finalTop, fromWorkerThread, displayer, left, top, info.content);
    }

    public final void drawPraiseItem(BaseDanmaku danmaku, Canvas canvas, float finalLeft, float finalTop,
                                boolean fromWorkerThread, DisplayerConfig displayer, float left, float top,
                                String praiseText) {
        praisePaint.setTextSize(smallTextSize);

        praisePaint.setColor(Color.WHITE);

        // getTextHeight holds the height of the text drawn last for this item. itemHeight / 2
        // truncates, so with itemHeight 90 and a text height of 40 this gives 45 + 10 + 4 = 59.
        float iconBottom = itemHeight / 2 + getTextHeight() / 4 + 4;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                AppResources.Drawable2.icon_player_barrage_danmaku_praise);

        // The top is one bitmap width above iconBottom, moved down 6 px, and the rect bottom is
        // also moved down 6 px. The icon stays a square of the bitmap width, shifted 6 px below
        // iconBottom.
        float like_l = finalLeft,
                like_t = iconBottom - bitmap.getWidth() + 6;
        float like_r = like_l + bitmap.getWidth(), like_bt = iconBottom;

        RectF likeRectF = new RectF(like_l, like_t, like_r, like_bt + 6);
        canvas.drawBitmap(bitmap, null, likeRectF, praisePaint);

        // The shadow is set after the icon is drawn and stays on praisePaint for later calls.
        applyShadow(praisePaint);
        danmaku.textSize = smallTextSize;

        // The count starts textIndent past the icon's left edge; that is the same textIndent
        // updatePraiseWidth adds to extraWidth.
        drawTextWithBorder(danmaku, canvas, finalLeft + textIndent, finalTop + (like_t / 2), fromWorkerThread,
                displayer, left, top, praiseText);
    }

    public final void measureBadgeItem(BaseDanmaku danmaku) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        String text = info.formatBadgeText(info.nickname, info.content);
        float textLen = textPaint.measureText(text);

        String praiseText = String.valueOf(info.likeCount);
        boolean showPraise = info.showPraise;
        if (showPraise) {
            updatePraiseWidth(praiseText, textPaint);
        } else {
            extraWidth = 0;
        }
        // The avatar column: a square of itemHeight plus a small gap before the badge background.
        leftOffset = itemHeight + innerPadding;
        textWidth = textLen;

        // For example, with itemHeight 90, innerPadding 2, spacing 9, horizontalPadding 24, text
        // 300, no likes and rightPadding 24, the width is 92 + 9 + 24 + 300 + 0 + 24 = 449.
        danmaku.paintWidth = leftOffset + spacing + horizontalPadding + textLen + extraWidth + rightPadding;
        danmaku.paintHeight = itemHeight;

    }

    /**
     * The icon's pixel width comes from the decoded bitmap, as in drawVipItem, and becomes
     * vipIconSize; other styles get no icon and no gap.
     */
    public final void measureVipItem(BaseDanmaku danmaku) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSize);
        float textWidth = tagPaint.measureText(info.content);

        String praiseText = String.valueOf(info.likeCount);
        boolean showPraise = info.showPraise;
        if (showPraise) {
            updatePraiseWidth(praiseText, tagPaint);
        } else {
            extraWidth = 0;
        }
        this.textWidth = textWidth;

        if (info.style == BarrageItem.vipStyles[0]) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    AppResources.Drawable2.bulletscreen_vipicon);
            int vipWidth = bitmap.getWidth();
            vipIconSize = vipWidth;
            // The width sum follows the draw order: padding, icon, gap, text, like space, right
            // padding.
            danmaku.paintWidth = vipWidth + horizontalPadding + spacing + textWidth + extraWidth +
                    rightPadding;
        } else {
            vipIconSize = 0;
            danmaku.paintWidth = horizontalPadding + textWidth + extraWidth + rightPadding;
        }

        danmaku.paintHeight = itemHeight;
    }

    /**
     * Width uses the wider of the two lines; extraWidth is set from the like count as in the other
     * types. Height adds spacing above and below.
     */
    public final void measureAvatarItem(BaseDanmaku danmaku) {
        BarrageItem info = (BarrageItem) danmaku.tag;

        avatarPaint.setAntiAlias(true);

        avatarPaint.setTextSize(DensityUtils.spToPx(context, 10));
        float nickWidth = avatarPaint.measureText(info.nickname);

        avatarPaint.setTextSize(DensityUtils.spToPx(context, 14));
        float contentWidth = avatarPaint.measureText(info.formatContent(info.content));

        leftOffset = itemHeight + innerPadding;

        // The wider of the two lines sets the text column, since both lines start at the same x.
        textWidth = nickWidth > contentWidth ? nickWidth : contentWidth;

        if (info.showPraise) {
            avatarPaint.setTextSize(textSize);
            updatePraiseWidth(String.valueOf(info.likeCount), avatarPaint);
        } else {
            extraWidth = 0;
        }

        danmaku.paintWidth = leftOffset + spacing + horizontalPadding + textWidth + extraWidth + rightPadding;
        // The avatar circle sits spacing below the top, so spacing is added again below it.
        danmaku.paintHeight = itemHeight + spacing * 2;
    }

    public final void measureStrokeItem(BaseDanmaku danmaku) {

        BarrageItem info = (BarrageItem) danmaku.tag;

        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(textSize);
        // No like space is added for this type, and extraWidth is left as it was; drawDanmaku sets
        // it again before drawing.
        textWidth = strokePaint.measureText(info.content);
        danmaku.paintWidth = horizontalPadding + textWidth + rightPadding;
        // Height is twice the text size and does not use itemHeight.
        danmaku.paintHeight = textSize * 2;

    }

    public final void measureTextItem(BaseDanmaku danmaku) {

        BarrageItem info = (BarrageItem) danmaku.tag;

        praisePaint.setAntiAlias(true);
        praisePaint.setTextSize(textSize);

        float textWidth = praisePaint.measureText(info.content);

        String praiseText = String.valueOf(info.likeCount);
        boolean showPraise = info.showPraise;
        if (showPraise) {
            updatePraiseWidth(praiseText, praisePaint);
        } else {
            extraWidth = 0;
        }
        this.textWidth = textWidth;

        // Plain text is drawn at originalLeft with no left padding, so none is counted. For
        // example, text 200 plus extraWidth 66 plus rightPadding 24 gives 290.
        danmaku.paintWidth = textWidth + extraWidth + rightPadding;
        danmaku.paintHeight = itemHeight;

    }

    public final boolean isPraiseEnabled(BarrageItem info) {
        return info.showPraise;
    }

    /**
     * Space reserved for the like count: the indent that holds the icon, plus the measured count.
     * For "12" measured at 30 px with textIndent 36, extraWidth is 66.
     */
    public final void updatePraiseWidth(String praiseText, Paint paint) {
        float praiseWidth = paint.measureText(praiseText);
        extraWidth = textIndent + praiseWidth;
    }
}
