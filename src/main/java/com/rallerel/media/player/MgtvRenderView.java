package com.rallerel.media.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * The render view of a video view: a TextureView that keeps the picture's aspect ratio inside its
 * parent and can show a part of the picture (display float rect).
 */
public class MgtvRenderView implements IMgtvRenderView {

    private final RenderTextureView mView;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean mAntiShake;
    private FloatRect mDisplayFloatRect;

    public MgtvRenderView(Context context) {
        mView = new RenderTextureView(context);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0 && (videoWidth != mVideoWidth || videoHeight != mVideoHeight)) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            if (!mAntiShake) {
                mView.requestLayout();
            }
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        mView.requestLayout();
    }

    @Override
    public void setAntiShake(boolean antiShake) {
        mAntiShake = antiShake;
    }

    @Override
    public void setDisplayFloatRect(FloatRect rect) {
        mDisplayFloatRect = rect;
        applyFloatRect();
    }

    @Override
    public ISurfaceHolder getSurfaceHolder() {
        return new ISurfaceHolder() {
            @Override
            public SurfaceTexture getSurfaceTexture() {
                return mView.getSurfaceTexture();
            }

            @Override
            public Surface openSurface() {
                SurfaceTexture texture = mView.getSurfaceTexture();
                return texture == null ? null : new Surface(texture);
            }
        };
    }

    /**
     * Scales the view so that the rect's part of the picture fills it.
     */
    private void applyFloatRect() {
        Matrix matrix = new Matrix();
        FloatRect rect = mDisplayFloatRect;
        if (rect != null && rect.lt != null && rect.rb != null && rect.rb.x > rect.lt.x && rect.rb.y > rect.lt.y) {
            float sx = 1f / (rect.rb.x - rect.lt.x);
            float sy = 1f / (rect.rb.y - rect.lt.y);
            matrix.setScale(sx, sy);
            matrix.postTranslate(-rect.lt.x * sx * mView.getWidth(), -rect.lt.y * sy * mView.getHeight());
        }
        mView.setTransform(matrix);
    }

    /**
     * Measures to the picture's aspect ratio within the space the parent gives.
     */
    private class RenderTextureView extends TextureView {

        RenderTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
            int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && mAspectRatio != AR_MATCH_PARENT) {
                float videoRatio = mAspectRatio == AR_16_9_FIT_PARENT ? 16f / 9f
                        : mAspectRatio == AR_4_3_FIT_PARENT ? 4f / 3f
                        : (float) mVideoWidth / mVideoHeight;
                float viewRatio = (float) width / height;
                boolean wider = videoRatio > viewRatio;
                if (mAspectRatio == AR_ASPECT_FILL_PARENT) {
                    wider = !wider;
                }
                if (mAspectRatio == AR_ASPECT_WRAP_CONTENT) {
                    width = Math.min(width, mVideoWidth);
                    height = Math.min(height, mVideoHeight);
                    viewRatio = (float) width / height;
                    wider = videoRatio > viewRatio;
                }
                if (wider) {
                    height = (int) (width / videoRatio);
                } else {
                    width = (int) (height * videoRatio);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed) {
                applyFloatRect();
            }
        }
    }
}
