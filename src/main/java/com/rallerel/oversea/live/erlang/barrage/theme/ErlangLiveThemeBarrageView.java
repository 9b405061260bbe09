/*
 * Renders one themed barrage item: a text line with optional head and tail images over a
 * background strip. After inflation, onFinishInflate resolves the four child views, and bindEntity
 * then fills them from the entity's nativeThemeData. Text colour comes from the theme's two font
 * colours or from a fixed fallback. The background bitmap loads asynchronously, is scaled to a
 * 40dp height, and is then either tiled or edge-clamped horizontally.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.barrage.ThemeTextView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import app.util7.ScreenUtil;
import app.image.callback.BitmapCallback;
import res.AppResources;

public class ErlangLiveThemeBarrageView extends SkinnableFrameLayout {

    /**
     * These four views stay null until onFinishInflate runs, so bindEntity must only be called on
     * an inflated instance.
     */
    public ThemeTextView barrageText;
    public ImageView headImage;
    public ImageView endImage;
    public FrameLayout contentBg;

    public ErlangLiveThemeBarrageView(Context context) {
        super(context);
    }


    public interface SizeChangeListener {
          public void onSizeChanged(float w, float h);
    }



    public void bindEntity(final ErlangLiveChatDataEntity entity) {
        // Without an entity or its theme data, the call returns before touching any view.
        if( entity==null || entity.nativeThemeData==null ) {
            return;
        }

        // Empty content leaves the current text unchanged rather than clearing it.
        if( !TextUtils.isEmpty(entity.barrageContent) ) {
            barrageText.setText(entity.barrageContent);
        }

        // With font colours present, both sides are converted through ColorManager and passed to
        // setColor as a pair; otherwise a single fixed colour string is applied.
        if( entity.nativeThemeData.fontColor != null ) {
            String gradientStart= ColorManager.getInstance().getColorString(entity.nativeThemeData.fontColor.color_left);
            String gradientEnd=ColorManager.getInstance().getColorString(entity.nativeThemeData.fontColor.color_right);
            barrageText.setColor(gradientStart,gradientEnd);
        } else {
            barrageText.setColor("#FFEEEEEE");
        }
        if( ! TextUtils.isEmpty(entity.nativeThemeData.m_img)) {
            ImageLoader.loadBitmap(getContext(), entity.nativeThemeData.m_img, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // A theme_show_type of 1 selects a repeating background; any other value
                    // stretches the edge pixels instead.
                    boolean loop = entity.nativeThemeData.theme_show_type==1;

                    // Example: at a density of 3, 40dp is 120px, so a 300x60 source is scaled by
                    // 2.0 to 600x120 before it becomes the background.
                    Bitmap bitmap2 = zoomImg(bitmap, ScreenUtil.toPixelsFromDp(getContext(), 40.0F));

                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap2);

                    if( loop ) {
                        drawable.setTileModeX(Shader.TileMode.REPEAT);
                    } else {
                        drawable.setTileModeX(Shader.TileMode.CLAMP);
                    }
                    drawable.setDither(true);

                    contentBg.setBackground(drawable);
                }

                // A failed load leaves the background as it was.
                @Override
                public void onError() {

                }
            });
        }

        // Head and tail images are shown only when their URL is non-empty, and are otherwise set
        // to GONE so they take no layout space.
        if( ! TextUtils.isEmpty(entity.nativeThemeData.h_img)) {
            headImage.setVisibility(VISIBLE);
            loadImage(headImage, entity.nativeThemeData.h_img);
        } else {
            headImage.setVisibility(GONE);
        }

        if( ! TextUtils.isEmpty(entity.nativeThemeData.t_img)) {
            endImage.setVisibility(VISIBLE);
            loadImage(endImage, entity.nativeThemeData.t_img);
        } else {
            endImage.setVisibility(GONE);
        }
    }

    /**
     * Both loaders skip an empty URL or a missing view and hand the rest to ImageLoader.
     */
    public final void loadImage( ImageView v, String url) {
        if( TextUtils.isEmpty(url) || v == null ) {
            return;
        }

        ImageLoader.loadImage(v, url);
    }
    public final void loadDraweeImage(SimpleDraweeView v, String url) {
        if( TextUtils.isEmpty(url) || v == null ) {
            return;
        }


        ImageLoader.loadImage(v, url);
    }


    /**
     * Scales both axes by newHeight divided by the source height, so the aspect ratio is kept; for
     * example, a 200x50 source asked for 100 becomes 400x100, with filtering enabled.
     */
    @WithTryCatchRuntime
    public static Bitmap zoomImg(Bitmap bm, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }





    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children are resolved by id once inflation finishes; the casts assume the layout
        // provides a ThemeTextView, two ImageViews and a FrameLayout under these ids.
        barrageText = (ThemeTextView) findViewById(AppResources.ViewIds.tv_content);

        headImage = (ImageView) findViewById(AppResources.ViewIds.iv_head);
        endImage = (ImageView) findViewById(AppResources.ViewIds.iv_end);

        contentBg = (FrameLayout) findViewById(AppResources.ViewIds.v_content_bg);
    }

    public ErlangLiveThemeBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErlangLiveThemeBarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final String TAG = "LiveThemeBarrageView";
}
