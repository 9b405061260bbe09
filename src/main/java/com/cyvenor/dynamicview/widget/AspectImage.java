/*
 * Shows a loaded bitmap inside a Yoga layout, sized to keep the bitmap's width-to-height ratio.
 * setImageTargetData stores the requested image string, but loading waits until onMeasure has seen
 * EXACTLY for both width and height; after that, each new target renders at once. renderImage
 * skips a value equal to the last one rendered. Otherwise it replaces the children with one
 * absolutely positioned ImageView whose Yoga node is pinned to the start and bottom edges and
 * carries the bitmap's aspect ratio.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.android.YogaLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.cyvenor.imagelib.ImageLoader;

import app.image.callback.BitmapCallback;

import java.util.Objects;

import res.ResourceIds;

/**
 * 根据ImageView宽度进行自适应缩放
 */
public class AspectImage extends CustomYogaLayout {
    /**
     * Latest image requested; while null, renderImage does nothing.
     */
    public String imageTargetData;
    /**
     * Last value handed to the loader, compared with the target so the same image is not loaded
     * twice.
     */
    public String renderedImageData;
    public String alignType;
    /**
     * Set by onMeasure once both specs are EXACTLY; nothing in this class clears it.
     */
    public boolean exactMeasured = false;

    public AspectImage(Context context) {
        super(context);
    }

    private void renderImage() {
        if (this.imageTargetData == null) {
            return;
        }

        if (Objects.equals(this.renderedImageData, this.imageTargetData)) {
            return;
        }

        // Marked as rendered before the asynchronous load starts, so a repeated request for the
        // same value returns early even while loading.
        this.renderedImageData = this.imageTargetData;
        setTag(ResourceIds.TagIds.dsl_tag_img_data, this.renderedImageData);
        // The old image view goes at once; the new one is added only if the load succeeds.
        removeAllViews();

        ImageLoader.loadBitmap(getContext(), this.imageTargetData, new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap resource) {
                try {
                    float bitmapWidth = resource.getWidth();
                    float bitmapHeight = resource.getHeight();
                    if (bitmapHeight == 0 || bitmapWidth == 0) {
                        return;
                    }
                    float aspectRatio = bitmapWidth / bitmapHeight;
                    Context context = AspectImage.this.getContext();
                    ImageView imageView = new SkinnableImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(resource);
                    AspectImage.this.addView(imageView);
                    YogaNode node = AspectImage.this.getYogaNodeForView(imageView);
                    node.setPositionType(YogaPositionType.ABSOLUTE);
                    node.setPosition(YogaEdge.START, 0);
                    node.setPosition(YogaEdge.BOTTOM, 0);

                    // Wide or square images fill the width and tall ones fill the height; the
                    // aspect ratio derives the other side. For example, 400x200 gives 2.0, so
                    // width is 100% and height is half the width. A 200x400 image gives 0.5, so
                    // height is 100% and width is half the height.
                    if (aspectRatio >= 1) {
                        node.setWidthPercent(100);
                    } else {
                        node.setHeightPercent(100);
                    }
                    node.setAspectRatio(aspectRatio);

                    // When nested in a YogaLayout, the parent recomputes this view's node at its
                    // current layout size so the new child gets placed.
                    if (AspectImage.this.getParent() instanceof YogaLayout) {
                        YogaLayout parentLayout = (YogaLayout) AspectImage.this.getParent();
                        YogaNode yogaNode = parentLayout.getYogaNodeForView(AspectImage.this);
                        yogaNode.calculateLayout(yogaNode.getLayoutWidth(), yogaNode.getLayoutHeight());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            exactMeasured = true;
            renderImage();
        }
    }

    /**
     * A null or empty value leaves the previous alignType unchanged.
     */
    public void setAlignType(String alignType) {
        if (TextUtils.isEmpty(alignType)) {
            return;
        }
        this.alignType = alignType;
    }

    public void setImageTargetData(String image) {
        imageTargetData = image;

        if (exactMeasured) {
            renderImage();
        }
    }
}
